/*
 * Counts a wrong answer by lowering the score by one, never below zero, then shows it and closes
 * the answer popup.
 */
package app.game.ui;

import android.view.View;

public class WrongAnswerListener implements View.OnClickListener
{
    public final GameFragment game;

    @Override
    public void onClick(View view)
    {
        if (game.score > 0) game.score--;
        game.scoreText.setText(String.valueOf(game.score));
        game.answerDialog.dismiss();
    }

    public WrongAnswerListener(GameFragment game)
    {
        this.game = game;
    }
}
