package com.jordancastiglioni.intesavincente;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.game.ui.GameFragment;
import app.game.ui.HowToPlayFragment;
import app.game.ui.PrivacyFragment;
import app.game.ui.RulesFragment;

/**
 * The app's start. It shows the game screen and opens the other screens, the difficulty and the
 * theme from the options menu. The fragments read and write its static fields.
 */
public class MainActivity extends FragmentActivity
{
    /**
     * Written by the shown fragment. onBackPressed reads it to decide whether back leaves the app.
     */
    public static String currentFragmentTag;
    public static SettingsHelper settingsHelper;
    public static String difficultyName = "normale";
    /** True while team 1 plays. */
    public static boolean team1Playing = true;
    public static String team1Name = "Squadra 1";
    public static String team2Name = "Squadra 2";
    /** The last scores of team 1 and team 2. */
    public static int team1Score, team2Score;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Restored fragments read the settings, so they exist before super.onCreate.
        settingsHelper = new SettingsHelper(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // On a restore, the fragment manager brings back the shown fragment. Adding one here would
        // place a second one over it.
        if (savedInstanceState == null) show(new GameFragment());
    }

    public void show(Fragment fragment)
    {
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu)
    {
        // The difficulty name must be the entry name of a menu item id, such as "normale" for
        // R.id.normale. Otherwise no item is found to check.
        menu.findItem(getResources().getIdentifier(difficultyName, "id", getPackageName())).setChecked(true);
        menu.findItem(R.id.darkTheme).setChecked(settingsHelper.isDarkTheme());
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        // A difficulty item stores its own entry name, so R.id.facile makes the difficulty
        // "facile".
        if (id == R.id.game) show(new GameFragment());
        else if (id == R.id.howToPlay) show(new HowToPlayFragment());
        else if (id == R.id.rules) show(new RulesFragment());
        else if (id == R.id.privacy) show(new PrivacyFragment());
        else if (item.getGroupId() == R.id.difficulty) difficultyName = getResources().getResourceEntryName(id);
        else if (id == R.id.darkTheme)
        {
            // The shown fragment is made anew and inflates with the other theme.
            settingsHelper.setDarkTheme(!settingsHelper.isDarkTheme());
            // The theme item's check state is set again in onPrepareOptionsMenu from the stored
            // value.
            recreate();
        }
        else return super.onOptionsItemSelected(item);
        return true;
    }

    @Override
    public void onBackPressed()
    {
        // Back from any other screen returns to the game. Only on the game screen does back leave
        // the app.
        if ("GameFragment".equals(currentFragmentTag)) super.onBackPressed();
        else show(new GameFragment());
    }
}
