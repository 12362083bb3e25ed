package app.game.ui;

import android.content.DialogInterface;

/**
 * Clears the answer flag on dismiss and moves on to game over once time is up.
 */
public class GameDismissListener implements DialogInterface.OnDismissListener
{
    public final GameFragment game;

    public GameDismissListener(GameFragment game)
    {
        this.game = game;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface)
    {
        game.answerShowing = false;
        if (game.timeUp) game.showGameOver();
    }
}
