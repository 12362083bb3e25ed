/*
 * Shows the privacy policy page. It sets MainActivity's current fragment tag and inflates the
 * layout through a cloned inflater whose context wraps the dark theme when settingsHelper reports
 * it, or the default AppTheme otherwise.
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

public class PrivacyFragment extends Fragment
{
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        MainActivity.currentFragmentTag = "PrivacyFragment";

        Context ctw;
        if (MainActivity.settingsHelper.isDarkTheme()) ctw = new ContextThemeWrapper(getContext(), R.style.AppThemeDark);
        else ctw = new ContextThemeWrapper(getContext(), R.style.AppTheme);
        // The clone carries the wrapped theme, so only this page's views pick up that style.
        LayoutInflater localInflater = inflater.cloneInContext(ctw);

        return localInflater.inflate(R.layout.fragment_privacy_policy, container, false);
    }
}
