/*
 * Spends one of the round's passes: it updates the popup's counter and closes the popup, so 3
 * becomes 2. At zero the popup stays open and a toast refuses the pass.
 */
package app.game.ui;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.jordancastiglioni.intesavincente.R;

public class PassButtonListener implements View.OnClickListener
{
    public final GameFragment game;
    public final TextView stepsText;

    @Override
    public void onClick(View view)
    {
        // The check keeps passes from going below zero.
        if (game.passes > 0)
        {
            game.passes--;
            stepsText.setText(String.valueOf(game.passes));
            game.answerDialog.dismiss();
        }
        else
        {
            Toast.makeText(game.getContext(), R.string.no_passo, Toast.LENGTH_SHORT).show();
        }
    }

    public PassButtonListener(GameFragment game, TextView stepsText)
    {
        this.game = game;
        this.stepsText = stepsText;
    }
}
