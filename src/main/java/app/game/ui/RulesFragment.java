/*
 * Shows the rules page. It stores its tag in MainActivity.currentFragmentTag and inflates the
 * rules layout with an inflater cloned into a ContextThemeWrapper, choosing AppThemeDark or
 * AppTheme from settingsHelper.isDarkTheme().
 */
package app.game.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.jordancastiglioni.intesavincente.MainActivity;
import com.jordancastiglioni.intesavincente.R;

public class RulesFragment extends Fragment
{
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        MainActivity.currentFragmentTag = "RulesFragment";

        Context ctw;
        if (MainActivity.settingsHelper.isDarkTheme()) ctw = new ContextThemeWrapper(getContext(), R.style.AppThemeDark);
        else ctw = new ContextThemeWrapper(getContext(), R.style.AppTheme);
        // Inflating through the clone applies the chosen theme without changing the inflater the
        // fragment received.
        LayoutInflater localInflater = inflater.cloneInContext(ctw);

        return localInflater.inflate(R.layout.fragment_rules, container, false);
    }
}
