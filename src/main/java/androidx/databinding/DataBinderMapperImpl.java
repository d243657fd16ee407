/*
 * Maps layout ids to binding classes for data binding. The single-view lookup recognises the
 * settings and notifications layouts and builds their bindings; the other lookups answer nothing.
 */
package androidx.databinding;

import android.view.View;

import com.zenvifen.shop.R;
import com.zenvifen.shop.databinding.NotificationsBinding;
import com.zenvifen.shop.databinding.SettingsBinding;

/** Written by hand in place of the data-binding compiler's output; DataBindingUtil loads it. */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.settings) {
            return new SettingsBinding(component, view);
        }
        if (layoutId == R.layout.notifications) {
            return new NotificationsBinding(component, view);
        }
        // Any other layout id gets null, so no binding exists for it.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        // Only id 0 has a name, "_all"; every other id maps to null.
        return id == 0 ? "_all" : null;
    }
}
