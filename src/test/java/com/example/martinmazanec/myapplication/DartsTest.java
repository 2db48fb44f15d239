/*
 * Drives the darts screens end to end under Robolectric. startGame fills in SettingsActivity,
 * captures the Intent its start button sends and builds MainActivity from it. enter types a score
 * into the scoreboard input and presses the submit view. The tests then read scoreboard views by
 * resource id to check names, remaining scores, turn passing, rejected input, busts, leg wins, and
 * the quit and exit actions.
 */
package com.example.martinmazanec.myapplication;

import static com.quatevan.martinmazanec.myapplication.Host.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.NumberPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DartsTest {

    /** Sets up a game on the setup screen and opens the scoreboard with the extras it sends. */
    private MainActivity startGame(int players, boolean score501, String firstName) {
        SettingsActivity setup = Robolectric.setupActivity(SettingsActivity.class);
        ((NumberPicker) setup.findViewById(R.id.playerCount)).setValue(players);
        if (score501) {
            setup.findViewById(R.id.score501).performClick();
        }
        ((EditText) setup.findViewById(R.id.name1)).setText(firstName);
        // A null View is enough here, because startClicked never reads its argument.
        setup.startClicked(null);
        Intent intent = shadowOf(setup).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // setup() runs the lifecycle through resume, so the scoreboard has been filled from the
        // extras before the test reads it.
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private static void enter(MainActivity game, String score) {
        ((EditText) game.findViewById(R.color.primary_material_dark)).setText(score);
        game.findViewById(R.color.primary_material_light).performClick();
    }

    @Test
    public void setupOpensScoreboardWithCountScoreAndNames() {
        // Uses three players, 501, and only the first name typed. The assertions expect the typed
        // name upper-cased, empty names shown as PLAYER n, and the views tied to further players
        // hidden.
        MainActivity game = startGame(3, true, "anna");

        assertEquals("ANNA", text(game, R.color.ripple_material_light));
        assertEquals("PLAYER 2", text(game, R.color.secondary_text_disabled_material_light));
        assertEquals("PLAYER 3", text(game, R.color.snackbar_background_color));
        assertEquals("501", text(game, R.color.secondary_text_default_material_light));
        assertEquals("501", text(game, R.color.switch_thumb_disabled_material_light));
        assertEquals(View.VISIBLE, game.findViewById(R.color.shadow_start_color).getVisibility());
        assertEquals(View.GONE, game.findViewById(R.color.switch_thumb_normal_material_dark).getVisibility());
        assertEquals(View.GONE, game.findViewById(R.color.common_plus_signin_btn_text_light).getVisibility());
    }

    @Test
    public void throwsByButtonAndByDoneLowerTheScoreAndPassTheTurn() {
        MainActivity game = startGame(2, false, "");
        // Player 1 throws 60, player 2 throws 100 through the keyboard's Done action, and player 1
        // throws 1. That gives 301 - 60 - 1 = 240 and 301 - 100 = 201, and an accepted score
        // leaves the input empty.
        enter(game, "60");
        EditText input = (EditText) game.findViewById(R.color.primary_material_dark);
        input.setText("100");
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        enter(game, "1");

        assertEquals("240", text(game, R.color.secondary_text_default_material_light));
        assertEquals("201", text(game, R.color.shadow_mid_color));
        assertEquals("", input.getText().toString());
    }

    @Test
    public void rejectedInputKeepsTheTurn() {
        MainActivity game = startGame(2, false, "");
        EditText input = (EditText) game.findViewById(R.color.primary_material_dark);

        // An empty score and 1000 each raise a toast, and 1000 is also cleared from the field. 181
        // is refused but left in the field. None of them passes the turn, so the 20 is still
        // player 1's: 301 - 20 = 281, while player 2 stays at 301.
        enter(game, "");
        assertEquals("Score is Empty!", ShadowToast.getTextOfLatestToast());
        enter(game, "1000");
        assertEquals("Score out of range!", ShadowToast.getTextOfLatestToast());
        assertEquals("", input.getText().toString());
        enter(game, "181");
        assertEquals("181", input.getText().toString());
        enter(game, "20");

        assertEquals("281", text(game, R.color.secondary_text_default_material_light));
        assertEquals("301", text(game, R.color.shadow_mid_color));
    }

    @Test
    public void bustKeepsTheScoreAndExactlyZeroWinsTheLeg() {
        MainActivity game = startGame(2, false, "");
        // 180 leaves player 1 at 121, and 50 leaves player 2 at 251. Player 1's 122 is more than
        // 121, so it is refused and the score kept, but the turn passes. Player 2 then scores 0,
        // and player 1's 121 reaches exactly zero. That wins the leg: the leg count becomes 1 to
        // 0, both scores reset to 301, and the next throw of 1 is player 2's (300).
        enter(game, "180");
        enter(game, "50");
        enter(game, "122");
        assertEquals("You threw too much.", ShadowToast.getTextOfLatestToast());
        assertEquals("121", text(game, R.color.secondary_text_default_material_light));
        enter(game, "0");
        enter(game, "121");

        assertEquals("Congratulations, PLAYER 1 WON THIS LEG!", ShadowToast.getTextOfLatestToast());
        assertEquals("1", text(game, R.color.secondary_text_default_material_dark));
        assertEquals("0", text(game, R.color.shadow_end_color));
        assertEquals("301", text(game, R.color.secondary_text_default_material_light));
        assertEquals("301", text(game, R.color.shadow_mid_color));
        enter(game, "1");
        assertEquals("300", text(game, R.color.shadow_mid_color));
    }

    @Test
    public void quitOpensSetupAndExitLeavesTheGame() {
        MainActivity game = startGame(2, false, "");
        // Quitting starts the setup screen, and the exit menu item finishes the game activity.
        game.QuitButtonClicked(null);
        assertEquals(SettingsActivity.class.getName(),
                shadowOf(game).getNextStartedActivity().getComponent().getClassName());

        shadowOf(game).clickMenuItem(R.id.exit);
        assertTrue(game.isFinishing());
    }
}
