/*
 * Turns each AppInfo of the given list into an app_row view and keeps the row's check box in step
 * with the static selection on HomeActivity. Reads go through selectedPackages when a row binds,
 * and writes come from the box's listener, which also moves selectedCount and redraws the
 * uninstall label. The list is kept by reference, so reordering or filtering it shows only after
 * the adapter is notified.
 */
package uninstaller.app.common.helpers;

import android.support.v7.widget.RecyclerView;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrera.smart.easyuninstallerremoveapps.HomeActivity;
import com.norrera.smart.easyuninstallerremoveapps.R;

import java.util.List;

// A row per app: icon, name, version and size, and a box that adds the app to or removes it from
// HomeActivity.selectedPackages.
public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.RowHolder> {
    private final HomeActivity activity;
    private final List<AppInfo> apps;

    // In user-apps mode loadApps has already put every listed package in selectedPackages, so the
    // selection alone decides which boxes start ticked.
    public AppListAdapter(HomeActivity activity, List<AppInfo> apps, Boolean userAppsOnly) {
        this.activity = activity;
        this.apps = apps;
    }

    static class RowHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;
        final TextView details;
        final CheckBox check;

        RowHolder(View row) {
            super(row);
            icon = row.findViewById(R.id.icon);
            name = row.findViewById(R.id.name);
            details = row.findViewById(R.id.details);
            check = row.findViewById(R.id.check);
        }
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent so the row gets its layout params, but leaves attaching to
        // the RecyclerView, which adds the row itself.
        return new RowHolder(LayoutInflater.from(activity).inflate(R.layout.app_row, parent, false));
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        final AppInfo app = apps.get(position);
        holder.icon.setImageDrawable(app.icon);
        holder.name.setText(app.appName);
        // Version and size are joined by two spaces: a 1000-byte app with version "1.0" reads "1.0
        // 1.00 kB". A null size fails on unboxing.
        holder.details.setText(app.versionName + "  " + Formatter.formatFileSize(activity, app.getSize()));
        // The holder may be recycled from another app's row, so its old listener is removed first;
        // otherwise setChecked below would fire it and add or drop the wrong package and shift the
        // count.
        holder.check.setOnCheckedChangeListener(null);
        holder.check.setChecked(HomeActivity.selectedPackages.contains(app.packageName));
        holder.check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                if (checked) {
                    HomeActivity.selectedPackages.add(app.packageName);
                    // selectedCount is moved by hand alongside the list, and the label shows this
                    // count.
                    HomeActivity.selectedCount++;
                } else {
                    HomeActivity.selectedPackages.remove(app.packageName);
                    HomeActivity.selectedCount--;
                }
                HomeActivity.updateUninstallLabel(HomeActivity.selectedCount);
            }
        });
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }
}
