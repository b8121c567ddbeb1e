/*
 * Stand-in for the phone: not part of the app. Robolectric is the host; this class is the
 * phone's screen and fingers. It launches the manifest's launcher activity, opens each screen
 * the app starts (Robolectric only records the intents), drops finished ones, lets the main
 * looper run while replies are pending and for the app's delays, does a user's actions and
 * prints what the screen shows.
 */
package com.valrilor.seller.stub;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.elt.framework.http.VolleyHelper;
import com.valrilor.seller.SellerApplication;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class Phone {
    public final SellerServer server;
    public final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final AtomicInteger pending = new AtomicInteger();
    private Toast shownToast;
    /** Where each screen is printed as it comes up; none in tests. */
    public PrintStream out;
    /** The screen last printed there. */
    public String printed = "";

    public Phone() throws IOException {
        server = SellerServer.start();
        // views' animations run as on a phone, moved on by drawing the screen's frames
        ShadowView.setUseRealViewAnimations(true);
        System.setProperty("seller.server", server.url());
        VolleyHelper.getInstance().getRequestQueue().addRequestEventListener(new RequestQueue.RequestEventListener() {
            @Override
            public void onRequestEvent(com.android.volley.Request<?> request, int event) {
                if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) {
                    pending.incrementAndGet();
                } else if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) {
                    pending.decrementAndGet();
                }
            }
        });
    }

    /** Taps the app's icon: starts the manifest's launcher activity and lets the app run. */
    public Phone launch() {
        app.startActivity(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        run();
        return this;
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** The screens open now, the top one last. */
    public List<Activity> screens() {
        List<Activity> screens = new ArrayList<>();
        for (ActivityController<? extends Activity> controller : stack) {
            screens.add(controller.get());
        }
        return screens;
    }

    /** The dialog now open on the screen, or null. */
    public Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) {
                return shown.get(i);
            }
        }
        return null;
    }

    public String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public <V extends View> V view(String idName) {
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        if (id == 0) {
            id = app.getResources().getIdentifier(idName, "id", "android");
        }
        return top() == null || id == 0 ? null : top().findViewById(id);
    }

    /** Lets the app run: the main looper while replies or a download are pending, then 2.5 s of the app's own delays. */
    public void run() {
        long end = System.currentTimeMillis() + 20000;
        int quiet = 0;
        while (System.currentTimeMillis() < end && quiet < 25) {
            shadowOf(Looper.getMainLooper()).idle();
            openScreens();
            if (pending.get() > 0 || SellerApplication.getInstance().isDownload()) {
                quiet = 0;
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    return;
                }
                continue;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            openScreens();
            draw();
            quiet++;
        }
    }

    /** A frame of the display: drawing moves the views' animations on, as a phone's screen does. */
    private Bitmap draw() {
        Activity top = top();
        View decor = top == null ? null : top.getWindow().getDecorView();
        if (decor == null || decor.getWidth() == 0) {
            return null;
        }
        // the frame's time, which a window without a surface never sets
        ReflectionHelpers.setField(ReflectionHelpers.getField(decor, "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis());
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        Dialog dialog = dialog();
        if (dialog != null) {
            View dialogDecor = dialog.getWindow().getDecorView();
            canvas.translate((decor.getWidth() - dialogDecor.getWidth()) / 2f, (decor.getHeight() - dialogDecor.getHeight()) / 2f);
            dialogDecor.draw(canvas);
        }
        return bitmap;
    }

    private void openScreens() {
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            Activity shown = top();
            if (shown != null && !shown.isFinishing()) {
                stack.get(stack.size() - 1).pause().stop();
            }
            try {
                Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                // Each started intent is pushed as a new screen on top, whatever its flags or the
                // activity's launch mode, so a flag such as FLAG_ACTIVITY_CLEAR_TOP does not clear
                // the screens beneath as it would on a phone.
                stack.add(Robolectric.buildActivity(cls, next).setup());
                if (out != null) {
                    printed = screen();
                    out.print(printed);
                }
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = stack.get(i);
            if (controller.get().isFinishing()) {
                boolean wasTop = i == stack.size() - 1;
                if (wasTop) {
                    controller.pause();
                }
                controller.stop().destroy();
                stack.remove(i);
                if (wasTop && !stack.isEmpty()) {
                    stack.get(stack.size() - 1).restart().resume();
                }
            }
        }
    }

    /** Does one action of a user, lets the app run and returns null, or returns why it can't. */
    public String act(String line) {
        String[] words = line.trim().split("\\s+", 3);
        String why;
        try {
            why = perform(words);
        } catch (NumberFormatException | IndexOutOfBoundsException e) {
            why = "not a number or date: " + line;
        }
        if (why == null) {
            run();
        }
        return why;
    }

    private String perform(String[] w) {
        if (top() == null) {
            return "the app has no screen";
        }
        Dialog dialog = dialog();
        switch (w[0]) {
            case "back":
                if (dialog != null) {
                    // Dialog.cancel() does not check setCancelable(false), so a dialog made that
                    // way still closes here, although on a phone the back key leaves it open.
                    dialog.cancel();
                } else {
                    top().onBackPressed();
                }
                return null;
            case "date":
                if (!(dialog instanceof DatePickerDialog) || w.length < 2) {
                    return "no date picker is open";
                }
                String[] ymd = w[1].split("-");
                ((DatePickerDialog) dialog).getDatePicker().updateDate(Integer.parseInt(ymd[0]),
                        Integer.parseInt(ymd[1]) - 1, Integer.parseInt(ymd[2]));
                return null;
            case "shot":
                return w.length < 2 ? "shot needs a file" : shot(w[1]);
            default:
        }
        if (w.length < 2) {
            return "unknown action: " + w[0];
        }
        if (w[0].equals("tap") && dialog != null) {
            String label = w.length > 2 ? w[1] + " " + w[2] : w[1];
            View button = find(dialog.getWindow().getDecorView(), label);
            if (button == null) {
                return "the dialog has no button " + label;
            }
            // performClick calls the click listener even when the button is disabled, whereas a
            // finger's touch on a disabled button does nothing on a phone.
            button.performClick();
            return null;
        }
        View view = view(w[1]);
        if (view == null || !view.isShown()) {
            return "no view " + w[1] + " is shown";
        }
        switch (w[0]) {
            case "type":
                if (!(view instanceof TextView)) {
                    return w[1] + " takes no text";
                }
                ((TextView) view).setText(w.length > 2 ? w[2] : "");
                return null;
            case "tap":
                // performClick calls the view's click listener whether or not the view is enabled,
                // so a tap here reaches a disabled view that a user could not press on a phone.
                view.performClick();
                return null;
            case "row":
                if (!(view instanceof AdapterView)) {
                    return w[1] + " is not a list";
                }
                AdapterView<?> list = (AdapterView<?>) view;
                int n = w.length > 2 ? Integer.parseInt(w[2]) : -1;
                if (n < 0 || n >= list.getCount()) {
                    return "the list has no row " + n;
                }
                // The click passes a row view that the adapter makes afresh, not the row on the
                // screen. Any row below getCount can be clicked, including one scrolled out of
                // sight, which a finger could not reach.
                list.performItemClick(list.getAdapter().getView(n, null, list), n, list.getItemIdAtPosition(n));
                return null;
            case "end":
                if (!(view instanceof ListView)) {
                    return w[1] + " is not a list";
                }
                ListView listView = (ListView) view;
                // setSelection moves the last row into view at once, with no fling or drag in
                // between, so scroll listeners see a jump rather than the run of steps a user's
                // scroll gives.
                listView.setSelection(listView.getCount() - 1);
                return null;
            case "pull":
                pull(view);
                return null;
            default:
                return "unknown action: " + w[0];
        }
    }

    /** A finger's drag from the top of the view down by half the screen. */
    private void pull(View view) {
        long time = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 30; y <= 800; y += 20) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 900, MotionEvent.ACTION_UP, x, 800, 0));
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private String shot(String file) {
        Bitmap bitmap = draw();
        if (bitmap == null) {
            return "the screen is not laid out";
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return "cannot write " + file + ": " + e.getMessage();
        }
        return null;
    }

    /** What the screen shows: the top activity, its views' ids and texts, list rows, a dialog and a new toast. */
    public String screen() {
        StringBuilder out = new StringBuilder();
        Activity top = top();
        if (top == null) {
            out.append("== the app has no screen ==\n");
        } else {
            out.append("== ").append(top.getClass().getSimpleName()).append(" : ").append(top.getTitle()).append(" ==\n");
            describe(top.getWindow().getDecorView().findViewById(android.R.id.content), out);
        }
        Dialog dialog = dialog();
        if (dialog != null) {
            out.append("-- dialog --\n");
            describe(dialog.getWindow().getDecorView(), out);
        }
        if (ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast() != shownToast) {
            shownToast = ShadowToast.getLatestToast();
            out.append("-- toast: ").append(toast()).append('\n');
        }
        return out.toString();
    }

    private void describe(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        String id = view.getId() > 0 ? app.getResources().getResourceEntryName(view.getId()) : null;
        if (view instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view;
            out.append(id).append(": ").append(list.getCount()).append(" rows\n");
            for (int i = 0; i < list.getChildCount(); i++) {
                StringBuilder row = new StringBuilder();
                texts(list.getChildAt(i), row);
                out.append("  row ").append(list.getFirstVisiblePosition() + i).append(':').append(row).append('\n');
            }
        } else if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (id != null || text.length() > 0) {
                out.append(id == null ? "" : id + ": ").append(text).append('\n');
            }
        } else if (view instanceof ImageView && id != null) {
            out.append(id).append(": ").append(((ImageView) view).getDrawable() == null ? "(no image)" : "(image)").append('\n');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static void texts(View view, StringBuilder out) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            out.append(' ').append(((TextView) view).getText());
        } else if (view instanceof ImageView) {
            out.append(((ImageView) view).getDrawable() == null ? " (no image)" : " (image)");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
