package app.game.ui;

import android.view.View;

/**
 * Shows the rewarded ad once it has loaded. Its reward reaches GameFragment.GameAdListener, which
 * gives the next round 20 seconds.
 */
public class AddSecondsListener implements View.OnClickListener
{
    public final GameFragment game;

    @Override
    public void onClick(View view)
    {
        // A click before the ad has loaded does nothing.
        if (game.rewardedVideoAd.isLoaded()) game.rewardedVideoAd.show();
    }

    public AddSecondsListener(GameFragment game)
    {
        this.game = game;
    }
}
