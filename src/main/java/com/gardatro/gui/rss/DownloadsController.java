package com.gardatro.gui.rss;

import android.app.Activity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.gardatro.Strings;

import java.util.ArrayList;

import unnamed.UiHandler;
import unnamed.ViewFactory;

/**
 * The downloads tab of the podcasts screen: the queue, a row for each feed with its progress, and
 * the button that pauses and resumes the downloads.
 */
public class DownloadsController {

    private static DownloadsController instance;

    final Activity activity;
    final LinearLayout view;
    final Button pauseButton;
    final TextView emptyLabel;
    final ArrayAdapter<String> adapter;

    public DownloadsController(Activity activity) {
        this.activity = activity;
        instance = this;
        pauseButton = ViewFactory.createButton(Strings.PAUSE_DOWN, activity);
        pauseButton.setOnClickListener(v -> togglePause());
        emptyLabel = ViewFactory.createLabel(activity, Strings.EMPTY);
        adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1);
        ListView list = new ListView(activity);
        list.setAdapter(adapter);
        view = ViewFactory.createLinearLayout(activity);
        view.addView(pauseButton);
        view.addView(emptyLabel);
        view.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        refresh();
    }

    public static DownloadsController getInstance() {
        return instance;
    }

    public View getView() {
        return view;
    }

    void destroy() {
        if (instance == this) {
            instance = null;
        }
    }

    void togglePause() {
        DownloadsManager manager = DownloadsManager.getInstance();
        if (manager.isPaused()) {
            manager.resume();
        } else {
            manager.pause();
        }
        refresh();
    }

    /**
     * The queue changed: shows it again and watches the downloads, from any thread.
     */
    public void notifyDataChanged() {
        new UiHandler().post(() -> {
            refresh();
            DownloadsManager.getInstance().startThread();
        });
    }

    /**
     * A download of the group progressed: shows the queue again, from any thread.
     */
    public void updateGui(DownloadsManager.ItemGroup group) {
        new UiHandler().post(this::refresh);
    }

    /**
     * The queue is empty: the downloads are no longer watched.
     */
    public void stopDownloadUpdate() {
        DownloadsManager.getInstance().stopThread();
        refresh();
    }

    void refresh() {
        DownloadsManager manager = DownloadsManager.getInstance();
        pauseButton.setText(manager.isPaused() ? Strings.RESUME_DOWN : Strings.PAUSE_DOWN);
        ArrayList groups = new ArrayList(manager.podcastGroups);
        groups.addAll(manager.darFmGroups);
        adapter.clear();
        for (Object item : groups) {
            DownloadsManager.ItemGroup group = (DownloadsManager.ItemGroup) item;
            adapter.add(group.feed.getTitle() + "\n" + group.summary + " " + group.totalProgress + "%");
        }
        adapter.notifyDataSetChanged();
        emptyLabel.setVisibility(groups.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
