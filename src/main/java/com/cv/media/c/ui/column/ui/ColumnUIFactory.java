/*
 * Maps column model classes to integer column IDs and builds the view for each ID. getColumnID
 * uses the class hashCode, but trailer classes with more than one item get the fixed IDs 12 and
 * 13. createUI reverses the mapping: the ad classes give ad item views, trailer IDs give single or
 * multi play rows, and every other ID gives a HorizonRowView prepared with the matched class.
 */
package com.cv.media.c.ui.column.ui;

import android.content.Context;

import com.cv.media.c.ui.column.item.AdBigItemView;
import com.cv.media.c.ui.column.item.AdItemView;
import com.cv.media.c.ui.column.model.ColumnItem;
import com.cv.media.c.ui.column.model.ColumnItem_Ad;
import com.cv.media.c.ui.column.model.ColumnItem_AdBig;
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

public class ColumnUIFactory {
    /**
     * Public list of model classes; nothing in this file reads it.
     */
    public static Class[] columnModelClz = new Class[]{
            ColumnItem_Ad.class,
            ColumnItem_AdBig.class,
            ColumnItem_Trailer.class,
            ColumnItem_Trailer_Kids.class,
            ColumnItem_Horizon_Video.class,
            ColumnItem_Horizon_Video_Kids.class,
            ColumnItem_PlayList.class,
            ColumnItem_Progress.class,
            ColumnItem_Vertical_Cele.class,
            ColumnItem_Vertical_Video.class,
            ColumnItem_Vertical_Video_Kids.class
    };
    /**
     * Fixed IDs for rows with several trailers, checked in createUI next to the hashCode-based
     * IDs.
     */
    private static final int MultiTrailerID = 12;
    private static final int MultiKidsTrailerID = 13;

    /**
     * For example, ColumnItem_Trailer with a count of 3 gives 12, and with a count of 1 gives the
     * class hashCode.
     */
    public static int getColumnID(Class<? extends ColumnItem> item, int count) {
        if (item == ColumnItem_Trailer.class && count > 1) return MultiTrailerID;
        if (item == ColumnItem_Trailer_Kids.class && count > 1) return MultiKidsTrailerID;
        return item.hashCode();
    }

    public static IColumnView createUI(Context context, int columnID, boolean pre) {
        // Ad views return here without the prepareItemWithColumnItemClass step that row views get.
        if (ColumnItem_Ad.class.hashCode() == columnID) return new AdItemView(context);
        if (ColumnItem_AdBig.class.hashCode() == columnID) return new AdBigItemView(context);
        RowView rowView = null;
        Class<? extends ColumnItem> columnClz = null;
        if (ColumnItem_Trailer.class.hashCode() == columnID
                || MultiTrailerID == columnID) {
            columnClz = ColumnItem_Trailer.class;
            // The choice between single and multi is made from the ID alone, so the count passed
            // to getColumnID decides the row type.
            rowView = MultiTrailerID == columnID ? new MultiPlayRowView(context) : new SinglePlayRowView(context);
        } else if (ColumnItem_Trailer_Kids.class.hashCode() == columnID
                || MultiKidsTrailerID == columnID) {
            columnClz = ColumnItem_Trailer_Kids.class;
            rowView = columnID == MultiKidsTrailerID ? new MultiPlayRowView(context,true) : new SinglePlayRowView(context, true);
        } else {
            // An ID matching none of the branches below leaves columnClz null, and that null is
            // what gets passed to prepareItemWithColumnItemClass.
            rowView = new HorizonRowView(context);
            if (ColumnItem_Character.class.hashCode() == columnID) {
                columnClz = ColumnItem_Character.class;
            } else if (ColumnItem_Horizon_Video.class.hashCode() == columnID) {
                columnClz = ColumnItem_Horizon_Video.class;
            } else if (ColumnItem_Horizon_Video_Kids.class.hashCode() == columnID) {
                columnClz = ColumnItem_Horizon_Video_Kids.class;
            } else if (ColumnItem_PlayList.class.hashCode() == columnID) {
                columnClz = ColumnItem_PlayList.class;
            } else if (ColumnItem_Progress.class.hashCode() == columnID) {
                columnClz = ColumnItem_Progress.class;
            } else if (ColumnItem_Vertical_Cele.class.hashCode() == columnID) {
                columnClz = ColumnItem_Vertical_Cele.class;
            } else if (ColumnItem_Vertical_Video.class.hashCode() == columnID) {
                columnClz = ColumnItem_Vertical_Video.class;
            } else if (ColumnItem_Vertical_Video_Kids.class.hashCode() == columnID) {
                columnClz = ColumnItem_Vertical_Video_Kids.class;
            }
        }
        // pre is only forwarded here.
        rowView.prepareItemWithColumnItemClass(columnClz, pre);
        return rowView;
    }

    public static boolean scaleEnable(Class<? extends ColumnItem> item) {
        // The count of 0 rules out the trailer IDs, so this is true only for ColumnItem_Character.
        if (ColumnItem_Character.class.hashCode() == getColumnID(item, 0)) return true;
        return false;
    }
}
