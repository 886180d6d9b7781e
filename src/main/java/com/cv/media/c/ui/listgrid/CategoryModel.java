/*
 * Category entry compared in two steps: primaryId tells whether two entries are the same one, and
 * equals tells whether the shown content changed.
 */
package com.cv.media.c.ui.listgrid;

import java.util.Objects;

public class CategoryModel implements Compare
{
    public String title;
    public String logo;

    public long primaryId;
    public String logoHighlight;

    @Override
    public boolean isItemsTheSame(Object changePayload)
    {
        if (changePayload instanceof CategoryModel)
        {
            return primaryId == ((CategoryModel) changePayload).primaryId;
        }
        return false;
    }

    @Override
    public boolean isContentsTheSame(Object changePayload)
    {
        return this.equals(changePayload);
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CategoryModel that = (CategoryModel) o;
        // primaryId is not compared here, so two categories with ids 1 and 2 but equal title and
        // logos count as the same content.
        return Objects.equals(title, that.title) && Objects.equals(logo, that.logo) && Objects.equals(logoHighlight, that.logoHighlight);
    }
}
