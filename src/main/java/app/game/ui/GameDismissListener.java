package app.game.ui;

import android.content.DialogInterface;

import com.jordancastiglioni.intesavincente.MainActivity;

/**
 * Clears the answer flag on dismiss and, once time is up, stores the team's score and moves on to
 * game over.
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
        if (game.timeUp)
        {
            if (MainActivity.team1Playing) MainActivity.team1Score = game.score;
            else MainActivity.team2Score = game.score;
            game.showGameOver();
        }
    }
}
