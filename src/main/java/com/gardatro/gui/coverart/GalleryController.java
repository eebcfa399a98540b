package com.gardatro.gui.coverart;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.AppConstants;
import unnamed.FileTypes;
import unnamed.Track;
import unnamed.TrackRepository;

/**
 * The cover gallery of a track: the images in the track's folder.
 */
public class GalleryController {

    /**
     * True when the track's folder holds images.
     */
    public static boolean hasGallery(long trackId) {
        return !listImages(new File(folderOf(trackId))).isEmpty();
    }

    static String folderOf(long trackId) {
        Track track = TrackRepository.getInstance().getTrack(trackId);
        return track == null ? "" : track.getFolderPath();
    }

    /**
     * The images of the folder, by name.
     */
    public static List<String> listImages(File folder) {
        List<String> images = new ArrayList<String>();
        File[] files = folder.listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                if (file.isFile() && FileTypes.matches(file.getName(), AppConstants.IMAGE_EXTENSIONS)) {
                    images.add(file.getAbsolutePath());
                }
            }
        }
        return images;
    }
}
