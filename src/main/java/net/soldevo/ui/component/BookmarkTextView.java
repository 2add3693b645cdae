/*
 * A text view that toggles a bookmark icon on click and saves the new state through
 * BookmarkController. setIsBookmarked stores the state and draws the matching icon on the side
 * chosen by iconLocation, swapping start and end when isRTL is set. A click has effect only after
 * recordId, bookmarkTable and a state from setIsBookmarked have all been given.
 */
package net.soldevo.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import net.soldevo.R;
import net.soldevo.controller.BookmarkController;

public class BookmarkTextView extends AppTextView implements View.OnClickListener {

    public final static int ICON_LOCATION_START = 0;
    public final static int ICON_LOCATION_END = 1;
    public final static int ICON_LOCATION_TOP = 2;
    public final static int ICON_LOCATION_BOTTOM = 3;

    public Long recordId;
    public Integer bookmarkTable;
    private Boolean isBookmarked;

    public boolean isRTL = false;
    public int bookmarkedResId = R.mipmap.ic_bookmark1_dark;
    public int notBookmarkedResId = R.mipmap.ic_bookmark0_dark;

    public int iconLocation = ICON_LOCATION_TOP;

    public BookmarkTextView(Context context) {
        this(context, null);
    }

    public BookmarkTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public BookmarkTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // isBookmarked has no initial value, so clicks do nothing until setIsBookmarked has run;
        // the icon is flipped first and the flipped state is then sent.
        if (recordId != null && isBookmarked != null && bookmarkTable != null) {

            setIsBookmarked(!isBookmarked);
            new BookmarkController(getContext()).setBookmark(recordId, bookmarkTable, isBookmarked);
        }
    }

    public void setIsBookmarked(Boolean isBookmarked) {

        // A null state is treated as not bookmarked.
        if (isBookmarked == null)
            isBookmarked = false;

        this.isBookmarked = isBookmarked;

        int start = 0;
        int end = 0;
        int top = 0;
        int bottom = 0;

        int resId;
        if (isBookmarked) {
            resId = bookmarkedResId;
        } else {
            resId = notBookmarkedResId;
        }

        switch (iconLocation) {
            case ICON_LOCATION_START: {
                if (isRTL)
                    end = resId;
                else
                    start = resId;
            }
            ;
            break;

            case ICON_LOCATION_END: {
                if (isRTL)
                    start = resId;
                else
                    end = resId;
            }
            ;
            break;

            case ICON_LOCATION_TOP: {
                top = resId;
            }
            ;
            break;

            case ICON_LOCATION_BOTTOM: {
                bottom = resId;
            }
            ;
            break;
        }

        // A resource id of 0 means no drawable on that side, so only the chosen side shows an
        // icon; for example, ICON_LOCATION_START with isRTL true puts it at the end.
        setCompoundDrawablesWithIntrinsicBounds(start, top, end, bottom);
    }
}
