/*
 * Adapts a list of TypeItem wrappers to a RecyclerView, picking each row's layout from the global
 * MultiTypePool and styling the dividers between comment rows. A content's exact class is looked
 * up in the pool's registered types, and that index becomes the view type. The same index later
 * selects the provider that creates and binds the holder. The divider callbacks inspect the item
 * at a position and its successor, so divider paint, visibility and margins depend on what the
 * next row holds.
 */
package com.tencent.nbagametime.ui.adapter.multitype;

import android.graphics.Color;
import android.graphics.Paint;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tencent.nbagametime.model.beans.CommentRes;
import com.jalmetec.library.widget.divider.FlexibleDividerDecoration;
import com.jalmetec.library.widget.divider.HorizontalDividerItemDecoration;
import com.tencent.nbagametime.utils.DensityUtil;
import com.tencent.nbagametime.utils.ListUtil;

import java.util.List;

/**
 * Class construct almost all the elements for {@link RecyclerView} to show in list.
 */
public class MultiTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
		implements FlexibleDividerDecoration.PaintProvider, FlexibleDividerDecoration.VisibilityProvider, HorizontalDividerItemDecoration.MarginProvider {

	/**
	 * The source of the adapter. You should not directly change the collection that it points to.
	 */
	private final List<? extends TypeItem> items;
	/**
	 * Created lazily from the first parent's context and reused for every later holder.
	 */
	private LayoutInflater inflater;

	public MultiTypeAdapter(@NonNull List<? extends TypeItem> items) {
		super();
		this.items = items;
	}

	@Override
	public int getItemViewType(int position) {
		// Lookup uses the exact runtime class, so subclasses of a registered type do not match; an
		// unregistered class yields -1.
		ItemContent content = items.get(position).content;
		return MultiTypePool.getContentTypes().indexOf(content.getClass());
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		if (inflater == null) {
			inflater = LayoutInflater.from(parent.getContext());
		}
		// A view type of -1 from an unregistered class makes the pool's ArrayList.get throw
		// IndexOutOfBoundsException.
		final ItemViewProvider provider = MultiTypePool.getViewProvider(viewType);
		return provider.createViewHolder(inflater, parent);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The view type is recomputed from the item rather than read from the holder, and the
		// whole TypeItem, including its extra, goes to the provider.
		int viewType = getItemViewType(position);
		TypeItem item = items.get(position);
		MultiTypePool.getViewProvider(viewType).bind(holder, item, position);
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public Paint dividerPaint(int position, RecyclerView parent) {
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStrokeWidth(1.5f);
		// Only replies use the lighter #fafafa, and only when the next row is neither a Comment
		// nor a Label or when the reply is the last row; every other case gets #eeeeee.
		if (items.get(position).content instanceof CommentRes.Reply) {
			if ((position + 1) < items.size()) {
				TypeItem item = items.get(position + 1);
				if (item.content instanceof CommentRes.Comment || item.content instanceof CommentRes.Label) {
					paint.setColor(Color.parseColor("#eeeeee"));
				} else {
					paint.setColor(Color.parseColor("#fafafa"));
				}
			} else {
				paint.setColor(Color.parseColor("#fafafa"));
			}
		} else {
			paint.setColor(Color.parseColor("#eeeeee"));
		}

		return paint;
	}

	@Override
	public boolean shouldHideDivider(int position, RecyclerView parent) {
		// The divider is shown only when the next row is not Empty and the row is either a Label
		// or is neither a Reply nor followed by a Comment or Label. For example, a Comment
		// followed by a Reply shows it, and a Comment followed by a Comment hides it.
		return !(!isFollowedByEmpty(position) && (items.get(position).content instanceof CommentRes.Label || !isFollowedByComment(position) && !(items.get(position).content instanceof CommentRes.Reply)));
	}

	@Override
	public int dividerLeftMargin(int position, RecyclerView parent) {
		int left = 0;
		// A reply followed by another reply or by nothing is inset 70dp on the left; otherwise the
		// divider spans the full width.
		if (items.get(position).content instanceof CommentRes.Reply) {
			if (isFollowedByComment(position)) {
				left = 0;
			} else {
				left = DensityUtil.dpToPx(parent.getContext(), 70);
			}
		}
		return left;
	}

   @Override
   public int dividerRightMargin(int position, RecyclerView parent) {
      int right = 0;
      if (items.get(position).content instanceof CommentRes.Reply) {
         if (isFollowedByComment(position)) {
            right = 0;
         } else {
            // This mirrors the left margin, with a 10dp right inset.
            right = DensityUtil.dpToPx(parent.getContext(), 10);
         }
      }
      return right;
   }

   private boolean isFollowedByComment(int position) {
      // Label counts here as well as Comment; the last position is never followed, so it returns
      // false.
      if ((position + 1) < items.size()) {
         TypeItem item = items.get(position + 1);
         if (item.content instanceof CommentRes.Comment || item.content instanceof CommentRes.Label) {
            return true;
         }
      }

      return false;
   }

	private boolean isFollowedByEmpty(int position) {
		// The bounds check comes first, so the last row never reads past the list.
		return ((position + 1) < items.size()) && (items.get(position + 1).content instanceof CommentRes.Empty);
	}

	public boolean isEmpty() {
		return ListUtil.isEmpty(items);
	}

}
