/*
 * Runs a timed round of a word-guessing game for the team currently playing. The pause button
 * alternates between drawing a word and starting the countdown, and stopping it to open an answer
 * popup whose listeners change score or passes. When the countdown ends, the round closes through
 * one last answer popup or goes straight to a game-over popup, with the score copied into the
 * team's field in MainActivity. The listener classes change this fragment's public fields
 * directly. The answerShowing, gameOverShowing and paused flags let onResume reopen whichever
 * popup was up.
 */
package app.game.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.game.WordPool;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.jordancastiglioni.intesavincente.MainActivity;
import com.jordancastiglioni.intesavincente.R;

import java.util.Locale;
import java.util.Objects;

public class GameFragment extends Fragment
{
    /**
     * One pool per difficulty; the pause handler picks among them by MainActivity.difficultyName.
     */
    public WordPool easyWords, normalWords, hardWords, veryHardWords, customWords;
    public String currentWord;

    public TextView wordText;
    public TextView timeText;
    public TextView scoreText;
    public TextView squadText;

    public Button pauseButton;

    public Dialog answerDialog;
    public Dialog gameOverDialog;
    public ProgressBar progressBar;

    /**
     * Set only by a granted reward and cleared by resetGame; while it is set, the game-over popup
     * disables its add-seconds button.
     */
    public boolean bonusTimeUsed = false;
    public boolean paused = false;
    public boolean answerShowing = false;
    public boolean gameOverShowing = false;
    /**
     * Set when the countdown finishes, so GameDismissListener treats the next answer-popup
     * dismissal as the end of the round.
     */
    public boolean timeUp = false;

    public int score = 0;
    /**
     * PassButtonListener spends one pass per use, and onFinish offers a final answer popup only
     * while some remain.
     */
    public int passes = 3;

    public RewardedVideoAd rewardedVideoAd;

    public CountDownTimer timer;
    /**
     * Milliseconds still to run, stored on every tick so a new CountDownTimer continues from the
     * pause point; stopping at 42000 restarts a 42-second countdown.
     */
    public long timeLeft = 60000;
    /**
     * True only between startTimer and a cancel or onFinish; resetGame checks it before
     * cancelling, so the null timer of a fresh fragment is never touched.
     */
    public boolean timerRunning;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MainActivity.currentFragmentTag = "GameFragment";
        Context ctw;

        // The inflater is cloned into this themed context so the game layout gets dark or light
        // styles.
        if (MainActivity.settingsHelper.isDarkTheme())
            ctw = new ContextThemeWrapper(getContext(), R.style.AppThemeDark);
        else
            ctw = new ContextThemeWrapper(getContext(), R.style.AppTheme);

        LayoutInflater localInflater = inflater.cloneInContext(ctw);
        View root = localInflater.inflate(R.layout.fragment_game, container, false);

        // Both dialogs are created once per view and reused; requireNonNull throws if the fragment
        // has no activity.
        answerDialog = new Dialog(Objects.requireNonNull(getActivity()));
        gameOverDialog = new Dialog(Objects.requireNonNull(getActivity()));

        MobileAds.initialize(getActivity(), "ca-app-pub-0000000000000000~0000000000");

        AdView mAdView = root.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(getActivity());
        rewardedVideoAd.setRewardedVideoAdListener(new GameAdListener());
        loadAd();

        easyWords = new WordPool("facile");
        normalWords = new WordPool("normale");
        hardWords = new WordPool("difficile");
        veryHardWords = new WordPool("molto_difficile");
        customWords = new WordPool("personalizzato");

        wordText = root.findViewById(R.id.textViewParola);
        timeText = root.findViewById(R.id.textViewTime);
        scoreText = root.findViewById(R.id.textViewScore);
        squadText = root.findViewById(R.id.textViewSquad);

        pauseButton = root.findViewById(R.id.buttonPausa);
        Button resetButton = root.findViewById(R.id.buttonReset);

        ImageView leftArrow = root.findViewById(R.id.imageViewLeft);
        ImageView rightArrow = root.findViewById(R.id.imageViewRight);

        // Either arrow hands the turn to the other team and starts that team on a fresh round.
        leftArrow.setOnClickListener(view -> {
            toggleSquad();
            resetGame();
        });

        rightArrow.setOnClickListener(view -> {
            toggleSquad();
            resetGame();
        });

        pauseButton.setOnClickListener(view -> {
            // While the countdown runs, this button pauses it and opens the answer popup;
            // otherwise it draws a word and restarts from timeLeft.
            if (timerRunning)
            {
                timer.cancel();
                timerRunning = false;
                pauseButton.setText(R.string.riprendi);
                showAnswerPopup();
            }
            else
            {
                switch (MainActivity.difficultyName)
                {
                    case "facile":
                        currentWord = easyWords.nextWord();
                        break;
                    case "normale":
                        currentWord = normalWords.nextWord();
                        break;
                    case "difficile":
                        currentWord = hardWords.nextWord();
                        break;
                    case "molto_difficile":
                        currentWord = veryHardWords.nextWord();
                        break;
                    case "personalizzato":
                        currentWord = customWords.nextWord();
                        break;
                }
                wordText.setText(currentWord);

                // A word equal to this placeholder starts no countdown; a toast is shown instead.
                if (currentWord.equals("?????????"))
                {
                    Toast.makeText(getActivity(), "Dizionario vuoto! Cambia difficoltà o aggiungi parole al tuo dizionario personalizzato", Toast.LENGTH_LONG).show();
                }
                else
                {
                    startTimer();
                }
            }
        });

        resetButton.setOnClickListener(view -> resetGame());
        // Shows the playing team and the remaining time, which is 60 seconds on a new view.
        updateSquadText();
        updateTimeText();

        return root;
    }

    public final void updateSquadText()
    {
        if (MainActivity.team1Playing)
        {
            squadText.setText(MainActivity.team1Name);
            squadText.setBackground(getResources().getDrawable(R.drawable.squad1_background));
        }
        else
        {
            squadText.setText(MainActivity.team2Name);
            squadText.setBackground(getResources().getDrawable(R.drawable.squad2_background));
        }
    }

    public final void loadAd()
    {
        rewardedVideoAd.loadAd("ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build());
    }

    /**
     * Cancels a running timer first, so no late tick or finish overwrites the restored 60000 ms.
     * It then resets score, passes, bonus and labels for the current team; stored team scores are
     * left alone.
     */
    public final void resetGame()
    {
        gameOverShowing = false;
        answerShowing = false;
        timeUp = false;
        if (timerRunning)
        {
            timer.cancel();
            timerRunning = false;
        }
        timeLeft = 60000;
        updateTimeText();
        passes = 3;
        score = 0;
        bonusTimeUsed = false;
        wordText.setText(R.string._parolaIniziale);
        scoreText.setText(String.valueOf(score));
        pauseButton.setText(R.string.avvia);
    }

    public final void startTimer()
    {
      // Counts down from the remaining time in 1000 ms steps, and each tick saves the remainder
      // for a later restart.
      timer = new CountDownTimer(timeLeft, 1000)
        {
            @Override
            public void onTick(long l)
            {
                timeLeft = l;
                updateTimeText();
            }

            @Override
            public void onFinish()
            {
                // With passes left, the team gets one last answer popup and GameDismissListener
                // stores the score when it closes; with none left, the score is stored here and
                // game over opens at once.
                timeUp = true;
                timerRunning = false;
                timeLeft = 0;
                updateTimeText();
                pauseButton.setText(R.string.avvia);
                if (timeUp && passes > 0) showAnswerPopup();
                else
                {
                    if (MainActivity.team1Playing)
                    {
                        MainActivity.team1Score = score;
                    }
                    else
                    {
                        MainActivity.team2Score = score;
                    }
                    showGameOver();
                }
            }
        }.start();
        timerRunning = true;
        pauseButton.setText(R.string.pausa);
    }

    public final void toggleSquad()
    {
        // Flips the shared flag that decides the team name, badge and score field in use.
        MainActivity.team1Playing = !MainActivity.team1Playing;
        updateSquadText();
    }

    public final void updateTimeText()
    {
        // Whole seconds, truncated: 59999 ms gives ":59", and the full 60000 gives ":60".
        int seconds = (int) timeLeft / 1000;
        String timeFormat = String.format(Locale.getDefault(),":%02d",seconds);
        timeText.setText(timeFormat);
    }

    /**
     * Rebuilds the popup with fresh listeners on each call. Back presses and outside touches
     * cannot cancel it, so it ends only through its controls calling dismiss, which runs
     * GameDismissListener.
     */
    public void showAnswerPopup()
    {
        answerDialog.setCancelable(false);
        answerDialog.setCanceledOnTouchOutside(false);
        answerDialog.setContentView(R.layout.risposta_popup);
        answerDialog.setOnDismissListener(new GameDismissListener(this));

        TextView passoRimanenti = answerDialog.findViewById(R.id.textViewPassoRimanenti);
        passoRimanenti.setText(String.valueOf(passes));
        Button passoButton = answerDialog.findViewById(R.id.buttonPasso);
        passoButton.setOnClickListener(new PassButtonListener(this, passoRimanenti));

        ImageView correct = answerDialog.findViewById(R.id.imageViewCorrect);
        ImageView wrong = answerDialog.findViewById(R.id.imageViewWrong);

        correct.setOnClickListener(new CorrectAnswerListener(this));

        wrong.setOnClickListener(new WrongAnswerListener(this));

        TextView close = answerDialog.findViewById(R.id.txtclose);
        close.setOnClickListener(view -> answerDialog.dismiss());

        // A transparent window lets only the popup layout's own shape show.
        Objects.requireNonNull(answerDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        answerDialog.show();
        answerShowing = true;
    }

    public void showGameOver()
    {
        // Requests a fresh rewarded video at each game over; GameAdListener hides the progress bar
        // below once a video loads.
        loadAd();
        gameOverDialog.setCancelable(false);
        gameOverDialog.setCanceledOnTouchOutside(false);
        gameOverDialog.setContentView(R.layout.gameover_popup);

        progressBar = gameOverDialog.findViewById(R.id.progressBar);

        TextView scoreOttenuto = gameOverDialog.findViewById(R.id.textViewScoreOttenuto);
        scoreOttenuto.setText(String.valueOf(score));
        TextView passiRimanenti = gameOverDialog.findViewById(R.id.textViewPassoRimanenti);
        passiRimanenti.setText(String.valueOf(passes));

        Button playAgain = gameOverDialog.findViewById(R.id.buttonPlay);
        playAgain.setOnClickListener(view -> {
            gameOverDialog.dismiss();
            resetGame();
        });

        Button addSeconds = gameOverDialog.findViewById(R.id.buttonAddSeconds);
        // One bonus per game: after a reward, the button stays disabled until resetGame.
        if (bonusTimeUsed)
            addSeconds.setEnabled(false);
        else
            addSeconds.setEnabled(true);

        addSeconds.setOnClickListener(new AddSecondsListener(this));

        Objects.requireNonNull(gameOverDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // While the fragment is paused the dialog is only marked, and onResume shows it.
        if (!paused) gameOverDialog.show();
        gameOverShowing = true;
    }

    @Override
    public void onDestroyView()
    {
        // Releases the video and closes both dialogs so they do not outlive the view; resetGame
        // cancels a timer whose callbacks update this view's widgets.
        rewardedVideoAd.destroy(getActivity());
        answerDialog.dismiss();
        gameOverDialog.dismiss();
        resetGame();
        super.onDestroyView();
    }

    @Override
    public void onPause()
    {
        rewardedVideoAd.pause(getActivity());
        paused = true;
        super.onPause();
    }

    @Override
    public void onResume() {
        MainActivity.currentFragmentTag = "GameFragment";
        rewardedVideoAd.resume(getActivity());
        paused = false;

        if (answerShowing) answerDialog.show();
        if (gameOverShowing) gameOverDialog.show();

        super.onResume();
    }

    /**
     * Hides the game-over loading bar when a video loads and applies bonus time on reward. On
     * close, it either clears the finished round for a 20-second restart or closes the answer
     * popup and requests another video.
     */
    public class GameAdListener implements RewardedVideoAdListener
    {

        // Hides the loading indicator of the game-over popup
        @Override
        public void onRewardedVideoAdLoaded() {
            // progressBar stays null until the first showGameOver, so a video that loads earlier
            // has nothing to hide.
            if (progressBar != null) progressBar.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onRewardedVideoAdFailedToLoad(int errorCode)
        {}

        @Override
        public void onRewardedVideoAdOpened() {}

        // Reward granted: the next round gets 20 seconds
        @Override
        public void onRewarded(RewardItem reward)
        {
            // The close handler below reads this flag to tell a rewarded close from an abandoned
            // one.
            bonusTimeUsed = true;
            timeLeft = 20000;
            updateTimeText();
        }

        @Override
        public void onRewardedVideoStarted() {}

        @Override
        public void onRewardedVideoAdClosed()
        {
            // timeUp is cleared before the dismissals, so GameDismissListener neither stores the
            // score nor reopens game over; the next start press then runs the 20-second countdown.
            if (bonusTimeUsed) {
                answerShowing = false;
                gameOverShowing = false;
                timeUp = false;
                answerDialog.dismiss();
                gameOverDialog.dismiss();
                Toast.makeText(getActivity(), "+20 secondi!", Toast.LENGTH_SHORT).show();
            }
            else
            {
                answerDialog.dismiss();
                loadAd();
            }
        }

        @Override
        public void onRewardedVideoAdLeftApplication() {}

        @Override
        public void onRewardedVideoCompleted() {}
    }
}
