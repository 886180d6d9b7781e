/*
 * Holds two process-wide presenter selectors, built once when the class is initialised. Each maps
 * the same ten column item classes to presenters. getRowItemPresenterSelector returns the leanback
 * ClassPresenterSelector, while the MyPresenterSelector variant also routes ColumnItem_More tiles
 * to the presenter of their aClass. Each selector owns separate presenter instances.
 */
package com.cv.media.c.ui.column.presenter;

import androidx.leanback.widget.ClassPresenterSelector;
import androidx.leanback.widget.PresenterSelector;

import com.cv.media.c.ui.column.model.ColumnItem_Character;
import com.cv.media.c.ui.column.model.ColumnItem_Horizon_Video;
import com.cv.media.c.ui.column.model.ColumnItem_Horizon_Video_Kids;
import com.cv.media.c.ui.column.model.ColumnItem_PlayList;
import com.cv.media.c.ui.column.model.ColumnItem_Progress;
import com.cv.media.c.ui.column.model.ColumnItem_Trailer;
import com.cv.media.c.ui.column.model.ColumnItem_Trailer_Kids;
import com.cv.media.c.ui.column.model.ColumnItem_Vertical_Cele;
import com.cv.media.c.ui.column.model.ColumnItem_Vertical_Video;
import com.cv.media.c.ui.column.model.ColumnItem_Vertical_Video_Kids;

public class PresenterSelectorUtils {

    /**
     * Static and shared, so every row using this selector reuses the same presenter objects and
     * shares any state they keep; ColumnItem_Trailer and ColumnItem_Trailer_Kids each get their
     * own TrailerPresenter instance.
     */
    private static final ClassPresenterSelector presenterSelector
            = new ClassPresenterSelector()
            .addClassPresenter(ColumnItem_PlayList.class, new PlayListPresenter())
            .addClassPresenter(ColumnItem_Vertical_Cele.class, new CeleVerticalPresenter())
            .addClassPresenter(ColumnItem_Progress.class, new ProgressPresenter())
            .addClassPresenter(ColumnItem_Character.class, new CharacterPresenter())
            .addClassPresenter(ColumnItem_Trailer.class, new TrailerPresenter())
            .addClassPresenter(ColumnItem_Horizon_Video.class, new VideoHorizonPresenter())
            .addClassPresenter(ColumnItem_Vertical_Video.class, new VideoVerticalPresenter())
            .addClassPresenter(ColumnItem_Horizon_Video_Kids.class, new KidsVideoHorizonPresenter())
            .addClassPresenter(ColumnItem_Vertical_Video_Kids.class, new KidsVideoVerticalPresenter())
            .addClassPresenter(ColumnItem_Trailer_Kids.class, new TrailerPresenter());

    public static PresenterSelector getRowItemPresenterSelector() {
        return presenterSelector;
    }

    public static MyPresenterSelector getMyPresenterSelector() {
        // The field is declared below, but class initialisation finishes before this static method
        // can be called from outside, so the selector is already built.
        return myPresenterSelector;
    }

    /**
     * Public as well as returned by getMyPresenterSelector; both give the same instance.
     */
    public final static MyPresenterSelector myPresenterSelector
            = new MyPresenterSelector()
            .addClassPresenter(ColumnItem_PlayList.class, new PlayListPresenter())
            .addClassPresenter(ColumnItem_Vertical_Cele.class, new CeleVerticalPresenter())
            .addClassPresenter(ColumnItem_Progress.class, new ProgressPresenter())
            .addClassPresenter(ColumnItem_Character.class, new CharacterPresenter())
            .addClassPresenter(ColumnItem_Trailer.class, new TrailerPresenter())
            .addClassPresenter(ColumnItem_Horizon_Video.class, new VideoHorizonPresenter())
            .addClassPresenter(ColumnItem_Vertical_Video.class, new VideoVerticalPresenter())
            .addClassPresenter(ColumnItem_Horizon_Video_Kids.class, new KidsVideoHorizonPresenter())
            .addClassPresenter(ColumnItem_Vertical_Video_Kids.class, new KidsVideoVerticalPresenter())
            .addClassPresenter(ColumnItem_Trailer_Kids.class, new TrailerPresenter());


}
