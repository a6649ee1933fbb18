package app.listeners;

import com.android.datarecovery.MainActivity;

public class MainStateListener implements d.b.f.a.h {
    public final MainActivity activity;

    public MainStateListener(MainActivity activity) {
        this.activity = activity;
    }
}
