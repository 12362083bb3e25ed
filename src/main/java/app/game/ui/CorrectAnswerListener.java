/*
 * Counts a correct answer: raises the shared score by one, shows it, and closes the answer popup,
 * which runs GameDismissListener.
 */
package app.game.ui;

import android.view.View;

public class CorrectAnswerListener implements View.OnClickListener
{
    public final GameFragment game;

    @Override
    public void onClick(View view)
    {
        game.score++;
        game.scoreText.setText(String.valueOf(game.score));
        game.answerDialog.dismiss();
    }

    public CorrectAnswerListener(GameFragment game)
    {
        this.game = game;
    }
}
