/*
 * Gives fragments one view-creation path: inflate the subclass's layout, bind it, then let
 * initView finish or replace it.
 */
package app.core.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

/** Base of the app's fragments: inflates the layout the subclass names, binds it, then hands it to initView. */
public class BaseFragment extends Fragment {

    public int getLayoutId() {
        return 0;
    }

    public View initView(View view) {
        return view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        // getLayoutId must be overridden.
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        // Whatever initView returns becomes the fragment's view, which may differ from the
        // inflated one.
        return initView(view);
    }
}
