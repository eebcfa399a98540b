/*
 * Shows a read-only summary of one track: a title line built from its tags, duration, bitrate and
 * discretization rate from its audio info, and file size and extension from the file itself.
 * onCreate reads the tags and audio info once from track.path into fields, onCreateView sets the
 * static label strings, and onViewCreated renders the stored data through setTextForView.
 */
package unnamed;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gardatro.R;
import com.gardatro.Strings;
import com.gardatro.track.TagUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class TrackSummaryFragment extends TrackDetailsFragment {
    File trackFile;
    Map tagValues;
    Map trackInfo;
    /**
     * Maps label view ids, boxed to Integer, to their display strings; onCreateView applies every
     * entry.
     */
    static Map summaryLabels = new HashMap();

    static {
        summaryLabels.put(Integer.valueOf(R.id.durationLabel), Strings.TRACK_SUMMARY_DURATION);
        summaryLabels.put(Integer.valueOf(R.id.bitrateLabel), Strings.TACK_SUMMARY_BITRATE);
        summaryLabels.put(Integer.valueOf(R.id.discretizationrateLabel), Strings.TRACK_SUMMARY_DISCRETIZATIONRATE);
        summaryLabels.put(Integer.valueOf(R.id.filesizeLabel), Strings.TRACK_SUMMARY_FILESIZE);
        summaryLabels.put(Integer.valueOf(R.id.formatLabel), Strings.TRACK_SUMMARY_FORMAT);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (track.path == null) {
            Log.e("YL", "[TrackSummary] passed track with filename=null.");
            return;
        }
        this.trackFile = new File(track.path);
        this.tagValues = TagUtils.readTags(track.path, true);
        this.trackInfo = TagUtils.readAudioInfo(track.path);
        // A missing file is only logged after the reads; the fragment still renders whatever they
        // returned, and showFileSize then sees a length of 0.
        if (!this.trackFile.exists()) {
            Log.e("YL", "[TrackSummary] passed track with nonexistent filepath=" + track.path);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View out = inflater.inflate(R.layout.track_summary, null);
        for (Integer id : (Set<Integer>) summaryLabels.keySet()) {
            ((TextView) out.findViewById(id.intValue())).setText((CharSequence) summaryLabels.get(id));
        }
        return out;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // With no path nothing was loaded: the page keeps its labels only.
        if (this.trackFile == null) {
            return;
        }
        showAudioInfo(this.trackInfo);
        showTagInfo(this.tagValues, this.trackFile);
        showFileSize(this.trackFile);
    }

    private void setTextForView(String text, int viewId) {
        TextView textView = (TextView) getActivity().findViewById(viewId);
        // Views absent from the current layout are skipped instead of failing.
        if (textView != null) {
            textView.setText(text);
        }
    }

    private String formatDuration(String durationString) {
        String out = "";
        if (durationString != null) {
            try {
                int totalSeconds = Integer.valueOf(durationString).intValue();
                int seconds = totalSeconds % 60;
                int minutes = (totalSeconds / 60) % 60;
                int hours = (totalSeconds / 3600) % 24;
                int days = (totalSeconds / (3600 * 24)) % 30;
                // Months count as 30 days and years as 12 such months, i.e. 360 days.
                int months = (totalSeconds / (3600 * 24 * 30)) % 12;
                int years = totalSeconds / (3600 * 24 * 30 * 12);
                StringBuilder sb = new StringBuilder();
                if (years > 0) {
                    sb.append(String.valueOf(years));
                    sb.append(" years ");
                }
                if (months > 0) {
                    sb.append(String.valueOf(months));
                    sb.append(" m. ");
                }
                if (days > 0) {
                    sb.append(String.valueOf(days));
                    sb.append(" d. ");
                }
                if (hours > 0) {
                    sb.append(String.valueOf(hours));
                    sb.append(" h. ");
                }
                // Example: 3725 seconds gives hours 1, minutes 2 and seconds 5, so "1 h. 2:5";
                // seconds are not zero-padded, 45 alone gives "45 s.", and 0 or a negative count
                // gives an empty string.
                if (minutes > 0) {
                    sb.append(String.valueOf(minutes));
                    sb.append(":");
                    sb.append(String.valueOf(seconds));
                } else if (seconds > 0) {
                    sb.append(String.valueOf(seconds));
                    sb.append(" s.");
                }
                out = sb.toString();
            } catch (Exception e) {
                // not a number: leave the duration empty
            }
        }
        return out;
    }

    private void showAudioInfo(Map trackInfo) {
        // Length is treated as a count of seconds and formatted; bitrate and discretization rate
        // are shown as given.
        setTextForView(formatDuration((String) trackInfo.get(AudioInfoField.Length)), R.id.track_summary_duration);
        setTextForView((String) trackInfo.get(AudioInfoField.Bitrate), R.id.track_summary_bitrate);
        setTextForView((String) trackInfo.get(AudioInfoField.DiscretizationRate), R.id.track_summary_discretization_rate);
    }

    private String getExtension(File trackFile) {
        String out = null;
        String filename = trackFile.getName();
        int pos = filename.lastIndexOf('.');
        // A trailing dot gives no extension ("song." yields null), while a leading dot does
        // (".mp3" yields "mp3").
        if (pos != -1 && pos + 1 < filename.length()) {
            out = filename.substring(pos + 1);
        }
        return out;
    }

    private String getBaseName(File trackFile) {
        String filename = trackFile.getName();
        int pos = filename.lastIndexOf('.');
        // Cuts at the last dot, so ".mp3" gives an empty base name, unlike Track.stripExtension,
        // which keeps it whole.
        return pos == -1 ? filename : filename.substring(0, pos);
    }

    private void showFileSize(File trackFile) {
        long size = trackFile.length();
        // Each right shift by 10 divides by 1024, rounding down: 5,000,000 bytes gives 4882 Kb and
        // 4 Mb, so "4 Mb." is shown.
        long sizeKb = size >> 10;
        long sizeMb = sizeKb >> 10;
        long sizeGb = sizeMb >> 10;
        // Only above 1024 Gb does the text switch to "More than"; a file under 1 Kb, including an
        // empty or missing one, shows its byte count.
        if (sizeGb > 1024) {
            setTextForView("More than " + sizeGb + " Gb.", R.id.track_symmary_filesize);
        } else if (sizeGb > 0) {
            setTextForView(sizeGb + " Gb.", R.id.track_symmary_filesize);
        } else if (sizeMb > 0) {
            setTextForView(sizeMb + " Mb.", R.id.track_symmary_filesize);
        } else if (sizeKb > 0) {
            setTextForView(sizeKb + " Kb.", R.id.track_symmary_filesize);
        } else {
            setTextForView(size + " bytes", R.id.track_symmary_filesize);
        }
        String extension = getExtension(trackFile);
        if (extension == null) {
            extension = "None";
        }
        setTextForView(extension, R.id.track_summary_format);
    }

    private void showTagInfo(Map tagValues, File trackFile) {
        StringBuilder buffer = new StringBuilder();
        String title = (String) tagValues.get(TagField.Title);
        // An empty or missing title falls back to the file name without its extension.
        if (title == null || title.isEmpty()) {
            buffer.append(getBaseName(trackFile));
        } else {
            buffer.append(title);
        }
        String artist = (String) tagValues.get(TagField.Artist);
        // Artist and album each add their own line, led by a prefix from Strings and a space, only
        // when non-empty.
        if (!(artist == null || artist.isEmpty())) {
            buffer.append("\n");
            buffer.append(Strings.TRACK_SUMMARY_TITLE_BY);
            buffer.append(" ");
            buffer.append(artist);
        }
        String album = (String) tagValues.get(TagField.Album);
        if (!(album == null || album.isEmpty())) {
            buffer.append("\n");
            buffer.append(Strings.TRACK_SUMMARY_TITLE_FROM);
            buffer.append(" ");
            buffer.append(album);
        }
        setTextForView(buffer.toString(), R.id.track_summary_title);
    }
}
