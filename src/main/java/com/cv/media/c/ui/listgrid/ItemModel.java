/*
 * Grid item model with title, poster, overlay tags, subtitle match status and a connect flag,
 * compared by primaryId for identity and by every field for content.
 */
package com.cv.media.c.ui.listgrid;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ItemModel implements Compare
{
    public String title;
    public String poster;

    public long primaryId;
    public final List<Tag> tags = new ArrayList<>();
    public SubtitleStatus status;

    public boolean isConnect;


    public enum SubtitleStatus
    {
        AllMatch,
        PartMatch,
        NoMatch,
    }

    @Override
    public boolean isItemsTheSame(Object changePayload)
    {
        if (changePayload instanceof ItemModel)
        {
            return primaryId == ((ItemModel) changePayload).primaryId;
        }
        return false;
    }

    @Override
    public boolean isContentsTheSame(Object changePayload)
    {
        // Assumes an ItemModel argument: any other non-null type throws ClassCastException, and
        // null gives false.
        ItemModel rm = (ItemModel) changePayload;
        return this.equals(rm);
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ItemModel itemModel = (ItemModel) o;
        // Tag defines no equals, so two tags lists match only when they hold the same Tag
        // instances in the same order.
        return primaryId == itemModel.primaryId && isConnect == itemModel.isConnect && Objects.equals(title, itemModel.title) && Objects.equals(poster, itemModel.poster) && status == itemModel.status && Objects.equals(tags, itemModel.tags);
    }
}
