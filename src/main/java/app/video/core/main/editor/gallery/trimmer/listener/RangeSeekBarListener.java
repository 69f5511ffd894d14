/*
 * Gives a Changed and a Released call for each thumb; the trimmer view acts on the Changed calls
 * and leaves the Released ones empty.
 */
package app.video.core.main.editor.gallery.trimmer.listener;

import com.app.video.videoeffects.datagethering.getalbums.trimmervideo.videotrimview.RangeSeekBarView;

/**
 * Hears the range bar's thumbs: index 0 is the start thumb, 1 the end thumb, values in percent.
 */
public interface RangeSeekBarListener {
    void onStartThumbChanged(RangeSeekBarView rangeSeekBarView, int thumbIndex, float thumbValue);

    void onEndThumbChanged(RangeSeekBarView rangeSeekBarView, int thumbIndex, float thumbValue);

    void onStartThumbReleased(RangeSeekBarView rangeSeekBarView, int thumbIndex, float thumbValue);

    void onEndThumbReleased(RangeSeekBarView rangeSeekBarView, int thumbIndex, float thumbValue);
}
