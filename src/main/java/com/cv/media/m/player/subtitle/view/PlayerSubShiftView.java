/*
 * A subtitle timing panel that edits one signed offset in milliseconds, where positive moves
 * subtitles forward. The offset can be typed into minute, second and millisecond fields, stepped
 * digit by digit with D-pad up/down, taken from a caption in the list (caption start minus player
 * position), or moved by a live sync loop that adds or subtracts the chosen step every 200 ms.
 * Every change ends in shift(), which refreshes the summary line and passes the offset to the
 * Action given to init. The controller and action are set only in init, so the controls that call
 * them rely on init having run first. While the view is attached, a one-second loop shows the
 * player position and the shifted subtitle position.
 */
package com.cv.media.m.player.subtitle.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cv.media.aar.R;
import com.cv.media.c.common.server.Action;
import com.cv.media.c.subtitle.format.Caption;
import com.cv.media.m.player.utils.PureStringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.lang3.StringUtils;

public class PlayerSubShiftView extends LinearLayout implements View.OnFocusChangeListener {
    private Context context;
    private PlayerSubShiftController controller;
    private View rootView;

    /**
     * Signed offset shared by the text watcher, the direction, sync, reset and caption handlers,
     * the sync tick and the position loop.
     */
    private int shitMs = 0;
    /**
     * Receives the offset on each shift(); it stays null until init, so earlier changes reach no
     * one.
     */
    private Action<Integer> action;
    /**
     * True while the sync tick loop runs. It also switches the direction button from negating the
     * offset to changing playback mode.
     */
    private boolean isInSync = false;
    /**
     * 99 min 59 s 999 ms = 5,940,000 + 59,000 + 999 = 5,999,999 ms, the largest value the
     * two-digit minute, two-digit second and three-digit millisecond fields can show.
     */
    private static final int MAX_SHIFT_MS = 99 * 60 * 1000 + 59 * 1000 + 999;

    // --------------------------------------------------------------------------------------
    // subtitle name
    // --------------------------------------------------------------------------------------
    private TextView subNameView;
    private String subName;

    // --------------------------------------------------------------------------------------
    // Recycle view for subtitle caption list
    // --------------------------------------------------------------------------------------
    private RecyclerView itemRecyclerView;

    /**
     * The last map passed to setCaptions, kept only so that passing the same instance again skips
     * the reload.
     */
    private Map<Integer, Caption> captionTreeMap;

    /**
     * The same list instance is handed to the caption adapter, so setCaptions refills it in place
     * and then notifies.
     */
    private List<Caption> captions = new ArrayList<>();

    // --------------------------------------------------------------------------------------
    // shift direction button
    // --------------------------------------------------------------------------------------
    private Button shiftDirectionBtn;

    // --------------------------------------------------------------------------------------
    // subtitle sync Button
    // --------------------------------------------------------------------------------------
    private Button syncBtn;

    // --------------------------------------------------------------------------------------
    // subtitle sync speed Button
    // --------------------------------------------------------------------------------------
    private static final int SLOW = 10;
    private static final int MIDDLE = 100;
    private static final int FAST = 1000;
    private Button speedBtn;
    /**
     * Step added per sync tick, one of 10, 100 or 1000 ms. At one tick per 200 ms, FAST moves the
     * offset by 5 s for each second of sync.
     */
    private int speed = SLOW;

    // --------------------------------------------------------------------------------------
    // subtitle sync view
    // --------------------------------------------------------------------------------------
    private EditText minuteText;
    private EditText secondText;
    private EditText msText;
    private TextView shiftView;
    /**
     * Starts true and is cleared on detach. Both loops check it before touching views or the
     * controller.
     */
    private boolean isAttached = true;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the view, so both
     * loops run on that thread.
     */
    private final Handler posHandler = new Handler();
    private Runnable posRunnable;

    private TextView subPosView;
    private TextView playerPosView;

    public PlayerSubShiftView(Context context) {
        this(context, null);
    }

    public PlayerSubShiftView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerSubShiftView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setFocusable(true);
        setFocusableInTouchMode(true);

        // Inflating into this layout must come first, because every findViewById below looks
        // inside it.
        rootView = inflate(context, R.layout.m_player_layout_sub_shift, this);
        subNameView = rootView.findViewById(R.id.pure_player_sub_name);
        shiftDirectionBtn = (Button) rootView.findViewById(R.id.pure_player_sub_shift_direction);
        syncBtn = (Button) rootView.findViewById(R.id.pure_player_sub_shift_sync);
        speedBtn = (Button) rootView.findViewById(R.id.pure_player_sub_shift_speed);
        minuteText = rootView.findViewById(R.id.pure_player_sub_shift_minute);
        secondText = rootView.findViewById(R.id.pure_player_sub_shift_seconds);
        msText = rootView.findViewById(R.id.pure_player_sub_shift_ms);
        shiftView = (TextView) rootView.findViewById(R.id.pure_player_sub_shift);
        subPosView = rootView.findViewById(R.id.pure_player_sub_position);
        playerPosView = rootView.findViewById(R.id.pure_player_position);
        RecyclerView btnRecyclerView = (RecyclerView) rootView.findViewById(R.id.recycleView);
        itemRecyclerView = rootView.findViewById(R.id.pure_player_subshift_item_list);

        if (!TextUtils.isEmpty(subName)) {
            subNameView.setText(subName);
        }

        // EditText input listener
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Rebuilds the magnitude from all three fields. A field that fails to parse, for
            // example an empty one, adds 0. For "01", "30" and "250" that gives 60,000 + 30,000 +
            // 250 = 90,250 ms, and the sign comes from the direction button.
            @Override
            public void afterTextChanged(Editable s) {
                int newShiftMs = 0;
                try {
                    newShiftMs += Integer.parseInt(minuteText.getText().toString(), 10) * 60 * 1000;
                } catch (Exception ignored) {

                }

                try {
                    newShiftMs += Integer.parseInt(secondText.getText().toString(), 10) * 1000;
                } catch (Exception ignored) {

                }

                try {
                    newShiftMs += Integer.parseInt(msText.getText().toString(), 10);
                } catch (Exception ignored) {

                }

                // Skips a repeated shift when the parsed magnitude already equals the stored
                // offset, for example when setTexts writes back a positive value.
                if (newShiftMs == shitMs) {
                    return;
                }
                if ("-".equals(shiftDirectionBtn.getText().toString())) {
                    shitMs = -newShiftMs;
                } else {
                    shitMs = newShiftMs;
                }

                shift();
            }
        };

        // Runs before the watchers are attached, so writing the initial field text does not
        // trigger a shift.
        setTexts();

        // set edittext key down listener
        setOnKeyDownListener(minuteText);
        setOnKeyDownListener(secondText);
        setOnKeyDownListener(msText);
        // set edittext text change listener
        minuteText.addTextChangedListener(watcher);
        secondText.addTextChangedListener(watcher);
        msText.addTextChangedListener(watcher);

        // backward/forward
        shiftDirectionBtn.setText(shitMs >= 0 ? "+" : "-");
        shiftDirectionBtn.setTextColor(shitMs >= 0 ? Color.GREEN : Color.RED);
        // Outside sync this only negates a nonzero offset. During sync "+" pauses the video and
        // lets the subtitles advance with speed steps enabled, while "-" plays the video with the
        // subtitles held at the current position and speed disabled.
        shiftDirectionBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("-".equals(shiftDirectionBtn.getText().toString())) {
                    shiftDirectionBtn.setText("+");
                    shiftDirectionBtn.setTextColor(Color.GREEN);
                    if (isInSync) {
                        controller.pause();
                        controller.shiftSubtitle();
                        speedBtn.setEnabled(true);
                    }
                } else {
                    if (isInSync) {
                        controller.play();
                        controller.pauseSubtitle(controller.getCurrentPosition());
                        speedBtn.setEnabled(false);
                    }
                    shiftDirectionBtn.setText("-");
                    shiftDirectionBtn.setTextColor(Color.RED);
                }

                // During sync the offset's sign is left alone, because the tick loop reads the
                // button text each time to choose between adding and subtracting.
                if (!isInSync) {
                    if (shitMs != 0) {
                        shitMs = -shitMs;
                        shift();
                    }
                }
            }
        });


        // set sync button status
        syncBtn.setText("▶");
        syncBtn.setTextColor(Color.GREEN);
        isInSync = false;
        // Toggles live sync. Entering it detaches the text watcher and starts the tick loop.
        // Leaving it stops the loop, resumes both video and subtitles, reattaches the watcher and
        // makes the direction button match the offset's sign again.
        syncBtn.setOnClickListener(new OnClickListener() {
            // Milliseconds between sync ticks.
            int interval = 200;
            Handler handler = new Handler();
            // Each tick blinks the button between "●" and blank, moves the offset by speed in the
            // button's direction, rewrites the fields and pushes the offset. At 100 ms speed with
            // "+", that is 5 ticks, or +500 ms, per second.
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    if (isAttached) {
                        if (syncBtn.getText().equals("●")) {
                            syncBtn.setText("");
                        } else {
                            syncBtn.setText("●");
                        }

                        if (shiftDirectionBtn.getText().equals("-")) {
                            shitMs -= speed;
                        } else {
                            shitMs += speed;
                        }

                        setTexts();
                        shift();
                    }

                    // Reposts only while sync is on and the view is attached. Turning sync off
                    // also removes any tick already queued.
                    if (isInSync && isAttached) {
                        handler.postDelayed(this, interval);
                    }
                }
            };

            @Override
            public void onClick(View v) {
                isInSync = !isInSync;

                // With the watcher removed, the setTexts call in each tick cannot be parsed back
                // into the offset.
                if (isInSync) {
                    // free listener
                    minuteText.removeTextChangedListener(watcher);
                    secondText.removeTextChangedListener(watcher);
                    msText.removeTextChangedListener(watcher);
                    syncBtn.setText("");
                    syncBtn.setTextColor(Color.RED);

                    // Uses the same two playback modes as the direction button, picked by its
                    // current text.
                    if (shiftDirectionBtn.getText().equals("+")) {
                        controller.pause();
                        controller.shiftSubtitle();
                        speedBtn.setEnabled(true);
                    } else {
                        controller.play();
                        controller.pauseSubtitle(controller.getCurrentPosition());
                        speedBtn.setEnabled(false);
                    }

                    // The first tick runs at once, not after the 200 ms interval.
                    handler.post(runnable);
                } else {
                    controller.play();
                    controller.playSubtitle();
                    speedBtn.setEnabled(true);

                    handler.removeCallbacks(runnable);
                    syncBtn.setText("▶");
                    syncBtn.setTextColor(Color.GREEN);

                    // repair listener
                    minuteText.addTextChangedListener(watcher);
                    secondText.addTextChangedListener(watcher);
                    msText.addTextChangedListener(watcher);

                    // During sync the button text can differ from the offset's sign. For example,
                    // +30 ms ticked down three times at 10 ms in "-" mode becomes 0, and the
                    // button goes back to "+".
                    if (shitMs >= 0) {
                        shiftDirectionBtn.setText("+");
                        shiftDirectionBtn.setTextColor(Color.GREEN);
                    } else {
                        shiftDirectionBtn.setText("-");
                        shiftDirectionBtn.setTextColor(Color.RED);
                    }
                }
            }
        });

        // set speed button text
        setSpeed();
        // Cycles the step 10 ms → 100 ms → 1 sec → 10 ms and relabels the button.
        speedBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (speed) {
                    case SLOW:
                        speed = MIDDLE;
                        break;
                    case MIDDLE:
                        speed = FAST;
                        break;
                    case FAST:
                        speed = SLOW;
                        break;
                }
                setSpeed();
            }
        });

        // set shift diff view
        setShiftView();

        // commit button list
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        // A horizontal row with two buttons: commit at position 0 and reset at position 1.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        btnRecyclerView.setLayoutManager(manager);
        RecycleAdapter btnRecycleAdapter = new RecycleAdapter(context, Arrays.asList(
                context.getString(R.string.pure_play_subtitle_shift_commit),
                context.getString(R.string.pure_play_subtitle_shift_reset)));
        btnRecycleAdapter.setOnItemClickListener(new RecycleAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position) {
                // Reset writes zeros into the fields, which the watcher also parses when it is
                // attached, then sets the offset to 0 and pushes it directly. Commit hands the
                // current offset to the controller's save.
                if (position == 1) {
                    shiftDirectionBtn.setText("+");
                    shiftDirectionBtn.setTextColor(Color.GREEN);
                    minuteText.setText("00");
                    secondText.setText("00");
                    msText.setText("000");
                    shitMs = 0;
                    shift();
                } else {
                    controller.save(shitMs);
                }
            }
        });
        btnRecyclerView.swapAdapter(btnRecycleAdapter, false);

        // subtitle list
        manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        itemRecyclerView.setLayoutManager(manager);
        PlayerSubItemListAdapter itemRecycleAdapter = new PlayerSubItemListAdapter(context, captions);
        itemRecycleAdapter.setOnItemClickListener(new PlayerSubItemListAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position) {
                // Picks the offset that makes the chosen caption due now. With the caption
                // starting at 65,000 ms and the player at 60,000 ms, the offset is +5,000, and
                // 60,000 + 5,000 lands on the caption start.
                if (captions != null && position >= 0 && position < captions.size()) {
                    Caption caption = captions.get(position);
                    int subMs = (int) caption.start.getMilliseconds();
                    int playerMs = controller.getCurrentPosition();
                    shitMs = subMs - playerMs;
                    shift();
                }
            }
        });

        itemRecyclerView.swapAdapter(itemRecycleAdapter, false);

        // Each second shows the player time and "player ± |offset| => player + offset". For
        // example, a player at 60,500 ms with offset -1,200 gives a subtitle position of 59,300
        // ms, and a minus prefix appears only when that sum is negative.
        posRunnable = new Runnable() {
            @Override
            public void run() {
                if (isAttached) {
                    int playerMs = controller.getCurrentPosition();
                    String playerPos =
                            PureStringUtils.generateTime(playerMs) + "." + (playerMs % 1000);

                    int subPosMs = playerMs + shitMs;
                    String diff =
                            PureStringUtils.generateTime(Math.abs(shitMs)) + "." + (Math.abs(shitMs) % 1000);
                    String pos = playerPos + (shitMs >= 0 ? " + " : " - ") + diff + " => " +
                            (subPosMs >= 0 ? "" : "-") + PureStringUtils.generateTime(Math.abs(subPosMs)) +
                            "." + (Math.abs(subPosMs) % 1000);

                    playerPosView.setText("  " + "Player: " + playerPos);
                    subPosView.setText("Subtitle: " + pos);
                }

                // Reposts whether or not the view is attached. Only onDetachedFromWindow removes
                // it.
                posHandler.postDelayed(this, 1 * 1000);
            }
        };
        posHandler.post(posRunnable);
    }

    /**
     * The action is assigned last, so a watcher call fired by setTexts here finds it still null
     * and does not report the starting value.
     */
    public void init(int shiftMs, Action<Integer> action, PlayerSubShiftController controller) {
        this.shitMs = shiftMs;
        this.controller = controller;
        shiftDirectionBtn.setText(shitMs >= 0 ? "+" : "-");
        shiftDirectionBtn.setTextColor(shitMs >= 0 ? Color.GREEN : Color.RED);
        setTexts();
        setShiftView();
        this.action = action;
    }

    public void setSubName(String name) {
        if (subNameView != null) {
            subNameView.setText(name);
        }
        subName = name;
    }

    /**
     * Null or the same map instance is ignored. Captions are listed in the map's ascending key
     * order, and the adapter set in the constructor must exist.
     */
    public void setCaptions(TreeMap<Integer, Caption> captions) {
        if (captions != null && this.captionTreeMap != captions) {
            this.captionTreeMap = captions;
            this.captions.clear();
            this.captions.addAll(captions.values());
            itemRecyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    private void setSpeed() {
        if (speed == SLOW) {
            speedBtn.setText("10 ms");
        } else if (speed == MIDDLE) {
            speedBtn.setText("100 ms");
        } else if (speed == FAST) {
            speedBtn.setText("1 sec");
        }
    }

    /**
     * Splits |offset| into fields. For example, 125,432 ms gives 2 min, 125,432 - 120,000 = 5,432
     * so 5 s, and 432 ms, written as "02", "05" and "432". The offset is also clamped to
     * ±MAX_SHIFT_MS, and each write fires the watcher when it is attached.
     */
    private void setTexts() {
        int shift = Math.abs(shitMs);
        int minutes = shift / 1000 / 60;
        int seconds = (shift - minutes * 60 * 1000) / 1000;
        int ms = shift - minutes * 60 * 1000 - seconds * 1000;

        if (shitMs > MAX_SHIFT_MS) {
            shitMs = MAX_SHIFT_MS;
        } else if (shitMs < -MAX_SHIFT_MS) {
            shitMs = -MAX_SHIFT_MS;
        }

        minuteText.setText(StringUtils.leftPad(Integer.toString(minutes), 2, "0"));
        secondText.setText(StringUtils.leftPad(Integer.toString(seconds), 2, "0"));
        msText.setText(StringUtils.leftPad(Integer.toString(ms), 3, "0"));
    }

    /**
     * A 30-pixel blue glow marks the direction button while it has focus. Any other focus event
     * clears the glow.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v == shiftDirectionBtn && hasFocus) {
            shiftDirectionBtn.setShadowLayer(30, 0, 0, 0xaa0000ff);
        } else {
            shiftDirectionBtn.setShadowLayer(0, 0, 0, 0xaa0000ff);
        }
    }

    /**
     * The single exit point for a changed offset: it refreshes the summary, then notifies the
     * action if one is set.
     */
    private void shift() {
        setShiftView();
        if (action != null) {
            action.call(shitMs);
        }
    }

    /**
     * Describes the offset in words and time. For example, -1,500 becomes "Subtitle backwards
     * -1500ms, -" plus the time of 1,500 and ".500" in red, and 0 clears the line.
     */
    private void setShiftView() {
        if (shitMs > 0) {
            shiftView.setText("Subtitle forwards " + shitMs + "ms, +" +
                    PureStringUtils.generateTime(shitMs) + "." + shitMs % 1000);
            shiftView.setTextColor(Color.GREEN);
        } else if (shitMs < 0) {
            shiftView.setText("Subtitle backwards " + shitMs + "ms, -" +
                    PureStringUtils.generateTime(-shitMs) + "." + -shitMs % 1000);
            shiftView.setTextColor(Color.RED);
        } else {
            shiftView.setText("");
        }
    }

    /**
     * D-pad up/down steps the digit just left of the cursor. An empty field is first filled with
     * zeros, and a cursor at 0 is moved to 1 so the first digit is targeted. The result of add
     * decides whether the key is consumed, and all other keys fall through.
     */
    private void setOnKeyDownListener(final EditText editText) {
        editText.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN
                        && (keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN)) {
                    if (editText.getText().length() == 0) {
                        if (editText == minuteText) {
                            minuteText.setText("00");
                        } else if (editText == secondText) {
                            secondText.setText("00");
                        } else if (editText == msText) {
                            msText.setText("000");
                        }
                    }

                    int index = editText.getSelectionStart();
                    if (index < 1) {
                        index = 1;
                        editText.setSelection(index);
                    }
                    return add(editText, index, keyCode == KeyEvent.KEYCODE_DPAD_UP ? 1 : -1);
                }

                return false;
            }
        });
    }

    /**
     * Changes the digit at index-1 by one. The upper bound is '9', or '5' for the tens digit of
     * seconds, and the lower bound is '0'. A digit at its bound hands over to carry. An index past
     * the text returns false and edits nothing.
     */
    private boolean add(EditText editText, int index, int diff) {
        if (index > editText.getText().length()) {
            return false;
        }

        char ch = editText.getText().charAt(index - 1);
        if (diff > 0) {
            char maxCh = '9';
            if (editText == secondText) {
                if (index == 1) {
                    maxCh = '5';
                }
            }
            if (ch >= maxCh) {
                return carry(editText, index, diff);
            } else {
                ch += 1;
            }
        } else {
            if (ch <= '0') {
                return carry(editText, index, diff);
            } else {
                ch -= 1;
            }
        }

        editText.getText().replace(index - 1, index, String.valueOf(ch));
        return true;
    }

    /**
     * Moves the step to the next more significant digit: one place left in the same field, or from
     * the leading digit of ms or seconds to index 2 of seconds or minutes. The leading minute
     * digit has nowhere to go, so 99:59.999 going up or 00:00.000 going down changes nothing and
     * returns false.
     */
    private boolean carry(EditText editText, int index, int diff) {
        boolean carried = false;
        if (editText == msText) {
            if (index == 1) {
                carried = add(secondText, index + 1, diff);
            } else {
                carried = add(editText, index - 1, diff);
            }
        } else if (editText == secondText) {
            if (index == 1) {
                carried = add(minuteText, index + 1, diff);
            } else {
                carried = add(editText, index - 1, diff);
            }
        } else if (editText == minuteText) {
            if (index != 1) {
                carried = add(editText, index - 1, diff);
            }
        }

        if (carried) {
            // The digit wraps only after a successful carry: to '0' going up, and to '9' going
            // down, or '5' for the seconds tens digit. For example, 00:59 up becomes 01:00. Each
            // replace edits the text, so an attached watcher updates the offset as it goes.
            editText.getText().replace(index - 1, index,
                    diff > 0 ? "0" : (editText == secondText && index == 1 ? "5" : "9"));
        }
        return carried;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        isAttached = false;
        // Stops the position loop. The cleared flag also ends the sync tick at its next run.
        posHandler.removeCallbacks(posRunnable);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        isAttached = true;
        // Removing before posting keeps a re-attach from running two position loops, since the
        // constructor has already posted one.
        posHandler.removeCallbacks(posRunnable);
        posHandler.post(posRunnable);
    }

    /**
     * Callbacks the panel uses. Sync in "+" calls pause then shiftSubtitle, sync in "-" calls play
     * then pauseSubtitle with the current position, ending sync calls play then playSubtitle, and
     * commit calls save with the offset.
     */
    public interface PlayerSubShiftController {
        void pause();

        void play();

        int getCurrentPosition();

        void pauseSubtitle(int position);

        void playSubtitle();

        void shiftSubtitle();

        void save(int shiftMs);
    }
}
