/*
 * Drives MainActivity under Robolectric and checks the game screen through GameFragment's public
 * fields and dialogs: menu navigation, difficulty pools, the dark theme, the countdown, answers,
 * passes, the game-over popup and its ad bonus. Time moves only through wait, which idles the main
 * looper and runs what falls due, so clicks that post work need wait(0) before their effects are
 * checked. MainActivity keeps its state in static fields that outlive each test's activity, so
 * start resets them before building a new one.
 */
package app.game;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.game.ui.*;

import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.jordancastiglioni.intesavincente.*;

import java.time.Duration;
import java.util.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The app's jobs, run from MainActivity as it starts. */
@RunWith(RobolectricTestRunner.class)
public class GameTest
{
    private ActivityController<MainActivity> controller;
    private GameFragment game;

    @Before
    public void start()
    {
        // Without these resets, a test that picks another difficulty or switches team would change
        // the next test's starting state.
        MainActivity.difficultyName = "normale";
        MainActivity.team1Playing = true;
        // setup carries the activity through create, start and resume, so onCreate has queued the
        // GameFragment.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        game = (GameFragment) shown();
    }

    private Fragment shown()
    {
        // Fragment transactions are committed asynchronously, so idling first lets the latest
        // replace run before the container is read.
        wait(0);
        return controller.get().getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private void wait(int seconds)
    {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private String text(View view)
    {
        return ((TextView) view).getText().toString();
    }

    /** Clicks a view of the dialog, then lets its dismiss listener run. */
    private void click(Dialog dialog, int id)
    {
        dialog.findViewById(id).performClick();
        wait(0);
    }

    /** Starts the clock and pauses it, which opens the answer popup. */
    private void startAndPause()
    {
        game.pauseButton.performClick();
        game.pauseButton.performClick();
    }

    @Test
    public void startsOnTheGameWithTeamOne()
    {
        // With no saved state, onCreate shows a GameFragment.
        assertEquals("GameFragment", MainActivity.currentFragmentTag);
        assertEquals("Squadra 1", text(game.squadText));
    }

    @Test
    public void menuOpensEachScreenAndBackReturnsToTheGame()
    {
        MainActivity activity = controller.get();
        // Parallel to screens; the game comes last, so the final back press lands on the game
        // screen itself and finishes the activity.
        int[] items = {R.id.howToPlay, R.id.rules, R.id.privacy, R.id.game};
        Class<?>[] screens = {HowToPlayFragment.class, RulesFragment.class, PrivacyFragment.class, GameFragment.class};
        for (int i = 0; i < items.length; i++)
        {
            shadowOf(activity).clickMenuItem(items[i]);
            assertEquals(screens[i], shown().getClass());
            // From any other screen, back shows a new GameFragment instead of leaving.
            activity.onBackPressed();
            assertTrue(shown() instanceof GameFragment);
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void chosenDifficultyIsThePoolOfTheNextWord()
    {
        MainActivity activity = controller.get();
        // A PopupMenu supplies an empty Menu to inflate into, since the test calls the menu
        // callbacks itself.
        Menu menu = new PopupMenu(activity, null).getMenu();
        activity.onCreateOptionsMenu(menu);
        // The item's group is the difficulty group, so difficultyName becomes its resource entry
        // name, which onPrepareOptionsMenu then checks.
        activity.onOptionsItemSelected(menu.findItem(R.id.facile));
        activity.onPrepareOptionsMenu(menu);
        assertTrue(menu.findItem(R.id.facile).isChecked());

        // The \A delimiter reads the whole file as one token, which is split into the same lines
        // WordPool loads.
        List<String> easy = List.of(new Scanner(WordPool.class.getResourceAsStream("facile.txt")).useDelimiter("\\A").next().split("\n"));
        Set<String> words = new HashSet<>();
        // One round per word; as the pool hands out each word once, the set only reaches the
        // list's size if no word repeats.
        for (String ignored : easy)
        {
            startAndPause();
            assertTrue(easy.contains(text(game.wordText)));
            words.add(text(game.wordText));
            click(game.answerDialog, R.id.txtclose);
        }
        assertEquals(easy.size(), words.size());

        // The custom dictionary is empty: a warning, and no timer.
        activity.onOptionsItemSelected(menu.findItem(R.id.personalizzato));
        // The fallback word below is what WordPool returns when it has nothing to offer.
        game.pauseButton.performClick();
        assertEquals("?????????", text(game.wordText));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Dizionario vuoto!"));
        assertFalse(game.timerRunning);
    }

    @Test
    public void darkThemeReinflatesTheScreenAndOutlivesRecreation()
    {
        // Opening rules first makes the theme check cover a screen other than the game.
        shadowOf(controller.get()).clickMenuItem(R.id.rules);
        shadowOf(controller.get()).clickMenuItem(R.id.darkTheme);
        Fragment rules = shown();
        assertTrue(rules instanceof RulesFragment);
        // Luminance under 0.5 stands in for a dark background.
        assertTrue(Color.luminance(((ColorDrawable) rules.requireView().getBackground()).getColor()) < 0.5);
        // A new SettingsHelper reads the same preferences, so this shows the choice was saved.
        assertTrue(new SettingsHelper(controller.get()).isDarkTheme());
    }

    @Test
    public void startCountsDownAndPauseOpensTheAnswerPopup()
    {
        game.pauseButton.performClick();
        String word = text(game.wordText);
        // Starting replaces the initial placeholder with a drawn word.
        assertNotEquals(controller.get().getString(R.string._parolaIniziale), word);
        wait(0);
        assertEquals(":60", text(game.timeText));
        wait(5);
        game.pauseButton.performClick();
        assertTrue(game.answerDialog.isShowing());
        assertEquals("Riprendi", text(game.pauseButton));
        wait(10);
        // Five running seconds count, the ten paused ones don't: 60 - 5 = 55.
        assertEquals(":55", text(game.timeText));

        click(game.answerDialog, R.id.txtclose);
        game.pauseButton.performClick();
        // Resuming after the popup closes draws another word.
        assertNotEquals(word, text(game.wordText));
        wait(2);
        // Two more running seconds: 55 - 2 = 53.
        assertEquals(":53", text(game.timeText));
    }

    @Test
    public void answersScoreAndPassesRunOut()
    {
        startAndPause();
        click(game.answerDialog, R.id.imageViewCorrect);
        assertEquals("1", text(game.scoreText));
        for (int i = 0; i < 2; i++)
        {
            startAndPause();
            click(game.answerDialog, R.id.imageViewWrong);
        }
        // One correct answer then two wrong ones must leave the shown score at 0.
        assertEquals("0", text(game.scoreText));

        // Three passes to start, each pass takes one: 2, 1, then 0.
        for (int passes = 2; passes >= 0; passes--)
        {
            startAndPause();
            click(game.answerDialog, R.id.buttonPasso);
            assertEquals(passes, game.passes);
        }
        // With none left the pass is refused, so the popup stays open.
        startAndPause();
        click(game.answerDialog, R.id.buttonPasso);
        assertTrue(game.answerDialog.isShowing());
        assertEquals("Non hai più passi!", ShadowToast.getTextOfLatestToast());

        // With no passes left, a game over that comes while the app is paused shows on resume.
        click(game.answerDialog, R.id.txtclose);
        game.pauseButton.performClick();
        controller.pause();
        // 61 seconds run past the full 60-second clock.
        wait(61);
        assertFalse(game.gameOverDialog.isShowing());
        controller.resume();
        assertTrue(game.gameOverDialog.isShowing());
    }

    @Test
    public void timeUpShowsAnswerThenGameOverAndTheBonusOnce()
    {
        game.pauseButton.performClick();
        wait(61);
        click(game.answerDialog, R.id.imageViewCorrect);
        assertTrue(game.gameOverDialog.isShowing());
        assertEquals("1", text(game.gameOverDialog.findViewById(R.id.textViewScoreOttenuto)));
        // All three passes are still unused.
        assertEquals("3", text(game.gameOverDialog.findViewById(R.id.textViewPassoRimanenti)));
        assertEquals(1, MainActivity.team1Score);

        // The ad SDK loads nothing here, so the test plays its callbacks: loaded, reward, closed.
        RewardedVideoAdListener ad = game.rewardedVideoAd.getRewardedVideoAdListener();
        ad.onRewardedVideoAdLoaded();
        // Once the ad reports it has loaded, the progress bar is hidden.
        assertEquals(View.INVISIBLE, game.progressBar.getVisibility());
        click(game.gameOverDialog, R.id.buttonAddSeconds);
        ad.onRewarded(null);
        ad.onRewardedVideoAdClosed();
        wait(0);
        assertFalse(game.gameOverDialog.isShowing());
        // The reward starts a bonus round of 20 seconds.
        assertEquals(":20", text(game.timeText));
        game.pauseButton.performClick();
        // 21 seconds run out the bonus, so game over comes back.
        wait(21);
        click(game.answerDialog, R.id.txtclose);
        // The button is now disabled, so the bonus is given once per game.
        assertFalse(game.gameOverDialog.findViewById(R.id.buttonAddSeconds).isEnabled());

        click(game.gameOverDialog, R.id.buttonPlay);
        assertFalse(game.gameOverDialog.isShowing());
        // Play starts a new round with a full clock and zero score.
        assertEquals(":60", text(game.timeText));
        assertEquals("0", text(game.scoreText));
    }

    @Test
    public void resetAndArrowsStartAFreshRound()
    {
        startAndPause();
        click(game.answerDialog, R.id.imageViewCorrect);
        game.pauseButton.performClick();
        controller.get().findViewById(R.id.buttonReset).performClick();
        // Three seconds after reset the clock still reads :60, so reset leaves the timer stopped.
        wait(3);
        assertEquals(":60", text(game.timeText));
        assertEquals("0", text(game.scoreText));

        startAndPause();
        click(game.answerDialog, R.id.imageViewCorrect);
        controller.get().findViewById(R.id.imageViewLeft).performClick();
        // The left arrow switches to the other team with its score at 0; the right arrow switches
        // back.
        assertEquals("Squadra 2", text(game.squadText));
        assertEquals("0", text(game.scoreText));
        controller.get().findViewById(R.id.imageViewRight).performClick();
        assertEquals("Squadra 1", text(game.squadText));
    }
}
