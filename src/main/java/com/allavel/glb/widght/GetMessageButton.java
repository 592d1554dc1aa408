/*
 * Button that runs a countdown: it disables itself and shows the remaining seconds, then restores
 * its text and reports when time is up. A background thread ticks once per second and posts
 * messages to a Handler, which updates the button on the thread that built it. startCountdown
 * resets the count and starts the thread, replacing it if it has finished. stopCountdown ends the
 * loop after the current sleep.
 */
package com.allavel.glb.widght;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.Button;

public class GetMessageButton extends Button {
	/**
	 * Created in init without a Looper, so it runs on the thread that constructs the button, where
	 * view changes are allowed.
	 */
	private Handler handler;
    private Runnable r;
    private Thread thread;
    /**
     * Both the worker thread and startCountdown write this, hence volatile plus updates under the
     * button's lock.
     */
    private volatile int countdown;
    /**
     * Label captured in init and put back when the countdown ends.
     */
    private String text;
    private final int COUNTING = 1245843;
    private final int TIMES_UP = 160579;
    private volatile boolean running = true;
    private onCountDownFinishListener onCountDownFinishListener;

    public interface onCountDownFinishListener {
        public void onCountFinish();
    }

    public void setOnCountDownFinishListener(
            final onCountDownFinishListener listener) {
        this.onCountDownFinishListener = listener;
    }

    public GetMessageButton(Context context) {
        super(context);
        init();
    }

    public GetMessageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GetMessageButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        countdown = 60;
        text = (String) getText();
        handler = new Handler() {

            @Override
            public void handleMessage(final Message msg) {
                if (msg.what == COUNTING) {
                    GetMessageButton.this.setEnabled(false);
                    GetMessageButton.this.setSelected(true);
                    GetMessageButton.this.setText(countdown + "");
                } else if (msg.what == TIMES_UP) {
                    GetMessageButton.this.setEnabled(true);
                    GetMessageButton.this.setSelected(false);
                    GetMessageButton.this.setText(text);
                    // A finished thread cannot be started again, so a fresh one is prepared for
                    // the next startCountdown.
                    if (!thread.isAlive()) {
                        thread = new Thread(r);
                    }
                    if (onCountDownFinishListener != null) {
                        onCountDownFinishListener.onCountFinish();
                    }
                }
            }
        };

        r = new Runnable() {

            @Override
            public void run() {
                // Starting from 60, each pass posts a tick, sleeps one second and decrements. The
                // pass that reaches -1 breaks out, so about 61 ticks show 60 down to 0 before
                // TIMES_UP.
                while (running) {

                    try {
                        handler.sendEmptyMessage(COUNTING);
                        Thread.sleep(1000);
                        synchronized (GetMessageButton.this) {
                            countdown--;
                        }

                        if (countdown < 0) {
                            break;
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        handler.sendEmptyMessage(TIMES_UP);
                    }

                }
                // Also reached when stopCountdown clears running, so stopping restores the button
                // too.
                handler.sendEmptyMessage(TIMES_UP);
            }
        };
        thread = new Thread(r);
    }

    public void startCountdown() {
        running = true;
        synchronized (this) {
            countdown = 60;
        }
        this.setEnabled(false);
        // A restart after a finished run gets a new thread. If the old thread is still alive, only
        // the count is reset, and the running loop carries on from 60.
        if (thread.getState() == Thread.State.TERMINATED) {
            thread = new Thread(r);
        }
        if (!thread.isAlive()) {
            thread.start();
        }
    }

    public void stopCountdown() {
        // The worker sees this only after its current one-second sleep, then posts TIMES_UP.
        running = false;
        this.setEnabled(true);
    }

}
