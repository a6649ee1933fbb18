/*
 * Gives every screen one fixed creation sequence. The layout is set, views are bound and the
 * context is stored before any hook runs, so each hook can use bound views and the context. The
 * hooks always run in the same order, and a subclass overrides only the ones it needs.
 */
package app.core.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.permission.PermissionActivity;
import butterknife.ButterKnife;

/**
 * The one base of the app's screens: sets the layout the subclass names, binds its views,
 * keeps the context and then runs the init hooks (each subclass overrides the one it uses).
 */
public class BaseActivity extends PermissionActivity {
    public Context context;

    public int getLayoutId() {
        return 0;
    }

    public int getLayoutResId() {
        return getLayoutId();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A subclass must override getLayoutId or getLayoutResId. The default 0 is not a layout
        // resource.
        setContentView(getLayoutResId());
        // Binding must come after setContentView, because the views only exist once the layout is
        // inflated.
        ButterKnife.bind(this);
        context = this;
        // The hooks run in this fixed order, all within onCreate, so initData always sees the
        // views and state the earlier hooks set up.
        onSetup();
        init(bundle);
        initView(bundle);
        initViews(bundle);
        initScanner(bundle);
        initData();
    }

    public void onSetup() {
    }

    public void init(Bundle bundle) {
    }

    public void initView(Bundle bundle) {
    }

    public void initViews(Bundle bundle) {
    }

    public void initScanner(Bundle bundle) {
    }

    public void initData() {
    }

    public void openActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }
}
