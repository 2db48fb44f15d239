/*
 * Runs a darts scoreboard in which each player counts down from a starting score to exactly zero.
 * onCreate reads the player count, starting score and names from the launching Intent. It fills
 * the score and name views and shows one extra table row for each player beyond the second. Each
 * submitted throw goes through buttonClicked, which checks it, subtracts it from the current
 * player's score view and passes zero or negative results to EvaluateThrow; a win there increments
 * that player's legs view and calls RestartGame. Remaining scores live only in the TextViews'
 * text, and ActualPlayer, shared by these methods, selects whose view the next throw changes.
 */
package com.example.martinmazanec.myapplication;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

public class MainActivity extends ActionBarActivity implements TextView.OnEditorActionListener {

    /**
     * Index of the player whose score the next accepted throw changes. buttonClicked advances it
     * after every accepted throw and wraps it to 0 after m_CountOfPlayers - 1; nothing else resets
     * it.
     */
    int ActualPlayer = 0;
    /**
     * Value every score view shows at the start and again after each leg is won. onCreate replaces
     * this default with the Intent extra.
     */
    int m_StartingAt = 301;
    /**
     * Number of players in play, which sets how many rows are shown and where ActualPlayer wraps.
     * The views cover at most eight players.
     */
    int m_CountOfPlayers = 2;
    /**
     * Display names indexed by player. onCreate replaces this array with the one from the Intent,
     * so these empty defaults are not what gets shown.
     */
    String[] m_NamesArray = {"", "", "", "", "", "", "", ""};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity_about_us);

        //GET PREVIOUS SETTINGS
        Intent intent = getIntent();
        // The defaults of 2 and 301 apply only when the extra is absent from the Intent.
        m_CountOfPlayers = intent.getIntExtra("PlayerCount", 2);
        m_StartingAt = intent.getIntExtra("StartingAt", 301);
        // The loop below indexes 0 to 7 and calls length() on each entry, so the launching Intent
        // must supply an array of at least eight non-null strings.
        m_NamesArray = intent.getStringArrayExtra("NamesArray");
        for(int i = 0; i < 8; i++){
            // A blank name gets a numbered default, so an empty third entry becomes "Player 3" and
            // uppercasing then turns it into "PLAYER 3". Names the user entered are uppercased as
            // well.
            if (m_NamesArray[i].length()<1){
                m_NamesArray[i] = "Player " + (i + 1);
            }
            m_NamesArray[i] = m_NamesArray[i].toUpperCase();
        }

        //SET VISIBILITY OF ROWS AND SET NAMES
        TableRow TableRow1 = (TableRow) findViewById(R.color.shadow_start_color);
        // Rows for players three through eight start hidden, and the blocks below show only the
        // ones the player count needs. With four players, the first two of these rows, for players
        // three and four, reappear.
        TableRow1.setVisibility(View.GONE);
        TableRow TableRow2 = (TableRow) findViewById(R.color.switch_thumb_normal_material_dark);
        TableRow2.setVisibility(View.GONE);
        TableRow TableRow3 = (TableRow) findViewById(R.color.abc_background_cache_hint_selector_material_dark);
        TableRow3.setVisibility(View.GONE);
        TableRow TableRow4 = (TableRow) findViewById(R.color.abc_primary_text_material_dark);
        TableRow4.setVisibility(View.GONE);
        TableRow TableRow5 = (TableRow) findViewById(R.color.abc_secondary_text_material_light);
        TableRow5.setVisibility(View.GONE);
        TableRow TableRow6 = (TableRow) findViewById(R.color.common_plus_signin_btn_text_light);
        TableRow6.setVisibility(View.GONE);

        // The first two players' score and name views are filled unconditionally, because their
        // rows are never hidden here.
        TextView FirstPlayerET = (TextView) findViewById(R.color.secondary_text_default_material_light);
        // Concatenating with "" turns the int into the text that buttonClicked later parses back
        // into the remaining score.
        FirstPlayerET.setText("" + m_StartingAt);
        TextView FirstPlayerTV = (TextView) findViewById(R.color.ripple_material_light);
        FirstPlayerTV.setText(m_NamesArray[0]);

        TextView SecondPlayerET = (TextView) findViewById(R.color.shadow_mid_color);
        SecondPlayerET.setText("" + m_StartingAt);
        TextView SecondPlayerTV = (TextView) findViewById(R.color.secondary_text_disabled_material_light);
        SecondPlayerTV.setText(m_NamesArray[1]);

        // Each threshold shows one more row. A count of 5 passes the checks for > 2, > 3 and > 4,
        // so players three to five are filled and shown while rows six to eight stay hidden.
        if (m_CountOfPlayers > 2) {
            TextView ThirdPlayerET = (TextView) findViewById(R.color.switch_thumb_disabled_material_light);
            ThirdPlayerET.setText("" + m_StartingAt);
            TextView ThirdPlayerTV = (TextView) findViewById(R.color.snackbar_background_color);
            ThirdPlayerTV.setText(m_NamesArray[2]);
            TableRow ThirdPlayerTR = (TableRow) findViewById(R.color.shadow_start_color);
            ThirdPlayerTR.setVisibility(View.VISIBLE);
        }
        if (m_CountOfPlayers > 3) {
            TextView FourthPlayerET = (TextView) findViewById(R.color.white_half_transparent);
            FourthPlayerET.setText("" + m_StartingAt);
            TextView FourthPlayerTV = (TextView) findViewById(R.color.switch_thumb_normal_material_light);
            FourthPlayerTV.setText(m_NamesArray[3]);
            TableRow FourthPlayerTR = (TableRow) findViewById(R.color.switch_thumb_normal_material_dark);
            FourthPlayerTR.setVisibility(View.VISIBLE);
        }
        if (m_CountOfPlayers > 4) {
            TextView FifthPlayerET = (TextView) findViewById(R.color.abc_primary_text_disable_only_material_light);
            FifthPlayerET.setText("" + m_StartingAt);
            TextView FifthPlayerTV = (TextView) findViewById(R.color.abc_background_cache_hint_selector_material_light);
            FifthPlayerTV.setText(m_NamesArray[4]);
            TableRow FifthPlayerTR = (TableRow) findViewById(R.color.abc_background_cache_hint_selector_material_dark);
            FifthPlayerTR.setVisibility(View.VISIBLE);
        }
        if (m_CountOfPlayers > 5) {
            TextView SixthPlayerET = (TextView) findViewById(R.color.abc_secondary_text_material_dark);
            SixthPlayerET.setText("" + m_StartingAt);
            TextView SixthPlayerTV = (TextView) findViewById(R.color.abc_primary_text_material_light);
            SixthPlayerTV.setText(m_NamesArray[5]);
            TableRow FifthPlayerTR = (TableRow) findViewById(R.color.abc_primary_text_material_dark);
            FifthPlayerTR.setVisibility(View.VISIBLE);
        }
        if (m_CountOfPlayers > 6) {
            TextView SeventhPlayerET = (TextView) findViewById(R.color.common_plus_signin_btn_text_dark);
            SeventhPlayerET.setText("" + m_StartingAt);
            TextView SeventhPlayerTV = (TextView) findViewById(R.color.common_google_signin_btn_text_dark);
            SeventhPlayerTV.setText(m_NamesArray[6]);
            TableRow SeventhPlayerTR = (TableRow) findViewById(R.color.abc_secondary_text_material_light);
            SeventhPlayerTR.setVisibility(View.VISIBLE);
        }
        if (m_CountOfPlayers > 7) {
            TextView EigthPlayerET = (TextView) findViewById(R.color.white_foreground_rectangle);
            EigthPlayerET.setText("" + m_StartingAt);
            TextView EigthPlayerTV = (TextView) findViewById(R.color.switch_thumb_material_dark);
            EigthPlayerTV.setText(m_NamesArray[7]);
            TableRow EigthPlayerTR = (TableRow) findViewById(R.color.common_plus_signin_btn_text_light);
            EigthPlayerTR.setVisibility(View.VISIBLE);
        }
        // Pressing the keyboard's action key in the throw input goes to onEditorAction, which
        // submits the throw the same way the button does.
        EditText InputNumber = (EditText) findViewById(R.color.primary_material_dark);
        InputNumber.setOnEditorActionListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The exit item leaves the game.
        if (id == R.id.exit) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Submits the throw typed into the input for ActualPlayer. The View argument is never read, so
     * any view may be passed, as onEditorAction does.
     */
    public void buttonClicked(View button) {
        int LastThrow;
        EditText InputNumber = (EditText) findViewById(R.color.primary_material_dark);

        String LastThrowString = InputNumber.getText().toString();
        // An empty input leaves everything unchanged, including whose turn it is.
        if (LastThrowString.isEmpty()){
            Toast.makeText(this, "Score is Empty!", Toast.LENGTH_SHORT).show();
            return;
        }

        // More than three characters can never be a valid throw, so the input is rejected and
        // cleared before parsing. A value such as "-1" is short enough to pass this check and is
        // caught by the range check below.
        if (LastThrowString.length() > 3){
            Toast.makeText(this, "Score out of range!", Toast.LENGTH_SHORT).show();
            InputNumber.setText("");
            return;
        }

        LastThrow = Integer.parseInt(LastThrowString);

        // 180 is the largest accepted throw. Unlike the length check, this rejection keeps the
        // typed text in the input and does not advance the turn.
        if (LastThrow > 180 || LastThrow < 0) {
            Toast.makeText(this, "Score out of range!", Toast.LENGTH_SHORT).show();
            return;
        }
        // The input is cleared only once the throw is accepted, so the next player starts with an
        // empty field.
        InputNumber.setText("");

        // Each case reads the current player's remaining score from that player's own view. For
        // example, 301 with a throw of 60 leaves 241, which is written back. A result of zero or
        // below goes to EvaluateThrow instead, and the score view keeps its old value.
        switch (ActualPlayer) {
            case 0: {
                TextView _EditText = (TextView) findViewById(R.color.secondary_text_default_material_light);
                int ScoreRemaining = Integer.parseInt(_EditText.getText().toString()) - LastThrow;
                // The inner break leaves the switch in the same way as the outer break after the
                // block.
                if (ScoreRemaining > 0) {
                    _EditText.setText("" + ScoreRemaining);
                    break;
                } else {
                    EvaluateThrow(ScoreRemaining, 0);
                }
            }
            break;
            case 1: {
                TextView _EditText = (TextView) findViewById(R.color.shadow_mid_color);
                int ScoreRemaining = Integer.parseInt(_EditText.getText().toString()) - LastThrow;
                if (ScoreRemaining > 0) {
                    _EditText.setText("" + ScoreRemaining);
                    break;
                } else {
                    EvaluateThrow(ScoreRemaining, 1);
                }
            }
            break;
            case 2: {
                TextView _EditText = (TextView) findViewById(R.color.switch_thumb_disabled_material_light);
                int ScoreRemaining = Integer.parseInt(_EditText.getText().toString()) - LastThrow;
                if (ScoreRemaining > 0) {
                    _EditText.setText("" + ScoreRemaining);
                    break;
                } else {
                    EvaluateThrow(ScoreRemaining, 2);
                }
            }
            break;
            case 3: {
                TextView _EditText = (TextView) findViewById(R.color.white_half_transparent);
                int ScoreRemaining = Integer.parseInt(_EditText.getText().toString()) - LastThrow;
                if (ScoreRemaining > 0) {
                    _EditText.setText("" + ScoreRemaining);
                    break;
                } else {
                    EvaluateThrow(ScoreRemaining, 3);
                }
            }
            break;
            case 4: {
                TextView _EditText = (TextView) findViewById(R.color.abc_primary_text_disable_only_material_light);
                int ScoreRemaining = Integer.parseInt(_EditText.getText().toString()) - LastThrow;
                if (ScoreRemaining > 0) {
                    _EditText.setText("" + ScoreRemaining);
                    break;
                } else {
                    EvaluateThrow(ScoreRemaining, 4);
                }
            }
            break;
            case 5: {
                TextView _EditText = (TextView) findViewById(R.color.abc_secondary_text_material_dark);
                int ScoreRemaining = Integer.parseInt(_EditText.getText().toString()) - LastThrow;
                if (ScoreRemaining > 0) {
                    _EditText.setText("" + ScoreRemaining);
                    break;
                } else {
                    EvaluateThrow(ScoreRemaining, 5);
                }
            }
            break;
            case 6: {
                TextView _EditText = (TextView) findViewById(R.color.common_plus_signin_btn_text_dark);
                int ScoreRemaining = Integer.parseInt(_EditText.getText().toString()) - LastThrow;
                if (ScoreRemaining > 0) {
                    _EditText.setText("" + ScoreRemaining);
                    break;
                } else {
                    EvaluateThrow(ScoreRemaining, 6);
                }
            }
            break;
            case 7: {
                TextView _EditText = (TextView) findViewById(R.color.white_foreground_rectangle);
                int ScoreRemaining = Integer.parseInt(_EditText.getText().toString()) - LastThrow;
                if (ScoreRemaining > 0) {
                    _EditText.setText("" + ScoreRemaining);
                    break;
                } else {
                    EvaluateThrow(ScoreRemaining, 7);
                }
            }
            break;
        }

        // The turn advances after every accepted throw, including a bust or a leg win. With three
        // players ActualPlayer runs 0, 1, 2, 0, so after a win the next leg starts with the player
        // after the winner.
        if (ActualPlayer < m_CountOfPlayers-1) {
            ActualPlayer++;
        } else {
            ActualPlayer = 0;
        }
    }

    /**
     * Opens SettingsActivity on top of this one without finishing it, so the game stays on the
     * back stack.
     */
    public void QuitButtonClicked(View view) {
        Intent intent = new Intent(this, SettingsActivity.class);
        startActivity(intent);
    }

    /**
     * Called only with ScoreRemaining at or below zero. Exactly zero wins the leg. Below zero is a
     * bust, which shows only a message; the caller has left the score view untouched, so the
     * player keeps the score from before the throw.
     */
    private void EvaluateThrow(int ScoreRemaining, int _ActualPlayer) {
        if (ScoreRemaining == 0) {
            // The name comes from m_NamesArray, which is already uppercased, for example "PLAYER
            // 2".
            Toast.makeText(this, "Congratulations, " + m_NamesArray[_ActualPlayer] + " WON THIS LEG!", Toast.LENGTH_SHORT).show();
            int ScoreIncremented;
            // The winner's legs view holds a plain integer that is parsed, incremented and written
            // back, so "2" becomes "3". The cases map player indexes to legs views just as
            // buttonClicked maps them to score views.
            switch (_ActualPlayer) {
                case 0: {
                    TextView LegsToIncrement1 = (TextView) findViewById(R.color.secondary_text_default_material_dark);
                    ScoreIncremented = Integer.parseInt(LegsToIncrement1.getText().toString());
                    ScoreIncremented++;
                    LegsToIncrement1.setText("" + ScoreIncremented);
                }
                break;
                case 1: {
                    TextView LegsToIncrement2 = (TextView) findViewById(R.color.shadow_end_color);
                    ScoreIncremented = Integer.parseInt(LegsToIncrement2.getText().toString());
                    ScoreIncremented++;
                    LegsToIncrement2.setText("" + ScoreIncremented);
                }
                break;
                case 2: {
                    TextView LegsToIncrement3 = (TextView) findViewById(R.color.switch_thumb_disabled_material_dark);
                    ScoreIncremented = Integer.parseInt(LegsToIncrement3.getText().toString());
                    ScoreIncremented++;
                    LegsToIncrement3.setText("" + ScoreIncremented);
                }
                break;
                case 3: {
                    TextView LegsToIncrement4 = (TextView) findViewById(R.color.white);
                    ScoreIncremented = Integer.parseInt(LegsToIncrement4.getText().toString());
                    ScoreIncremented++;
                    LegsToIncrement4.setText("" + ScoreIncremented);
                }
                break;
                case 4: {
                    TextView LegsToIncrement5 = (TextView) findViewById(R.color.abc_primary_text_disable_only_material_dark);
                    ScoreIncremented = Integer.parseInt(LegsToIncrement5.getText().toString());
                    ScoreIncremented++;
                    LegsToIncrement5.setText("" + ScoreIncremented);
                }
                break;
                case 5: {
                    TextView LegsToIncrement6 = (TextView) findViewById(R.color.abc_search_url_text);
                    ScoreIncremented = Integer.parseInt(LegsToIncrement6.getText().toString());
                    ScoreIncremented++;
                    LegsToIncrement6.setText("" + ScoreIncremented);
                }
                break;
                case 6: {
                    TextView LegsToIncrement7 = (TextView) findViewById(R.color.common_google_signin_btn_text_light);
                    ScoreIncremented = Integer.parseInt(LegsToIncrement7.getText().toString());
                    ScoreIncremented++;
                    LegsToIncrement7.setText("" + ScoreIncremented);
                }
                break;
                case 7: {
                    TextView LegsToIncrement8 = (TextView) findViewById(R.color.switch_thumb_material_light);
                    ScoreIncremented = Integer.parseInt(LegsToIncrement8.getText().toString());
                    ScoreIncremented++;
                    LegsToIncrement8.setText("" + ScoreIncremented);
                }
            }
            // This runs after the legs count is updated, so the win is recorded before every score
            // returns to m_StartingAt.
            RestartGame();
        } else {
            // Nothing else changes on a bust, and buttonClicked still passes the turn to the next
            // player.
            Toast.makeText(this, "You threw too much.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Writes m_StartingAt into all eight score views, including those in hidden rows, so every
     * player starts the next leg at the starting score. Legs counts and ActualPlayer are left as
     * they are.
     */
    private void RestartGame() {
        TextView ToResetTV = (TextView) findViewById(R.color.secondary_text_default_material_light);
        ToResetTV.setText("" + m_StartingAt);
        TextView ToResetTV1 = (TextView) findViewById(R.color.shadow_mid_color);
        ToResetTV1.setText("" + m_StartingAt);
        TextView ToResetTV2 = (TextView) findViewById(R.color.switch_thumb_disabled_material_light);
        ToResetTV2.setText("" + m_StartingAt);
        TextView ToResetTV3 = (TextView) findViewById(R.color.white_half_transparent);
        ToResetTV3.setText("" + m_StartingAt);
        TextView ToResetTV4 = (TextView) findViewById(R.color.abc_primary_text_disable_only_material_light);
        ToResetTV4.setText("" + m_StartingAt);
        TextView ToResetTV5 = (TextView) findViewById(R.color.abc_secondary_text_material_dark);
        ToResetTV5.setText("" + m_StartingAt);
        TextView ToResetTV6 = (TextView) findViewById(R.color.common_plus_signin_btn_text_dark);
        ToResetTV6.setText("" + m_StartingAt);
        TextView ToResetTV7 = (TextView) findViewById(R.color.white_foreground_rectangle);
        ToResetTV7.setText("" + m_StartingAt);
    }



    /**
     * Only the IME "done" action submits the throw, and returning true consumes it. Any other
     * action returns false, so the default handling still runs.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            buttonClicked(findViewById(R.color.primary_material_light));
            handled = true;
        }
        return handled;
    }
}
