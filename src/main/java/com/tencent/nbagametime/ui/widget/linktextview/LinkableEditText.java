/*
 * An EditText that keeps its links marked while the user edits. It watches its own text, and after
 * every change it hands the editable to an EDIT_TEXT LinkModifier, which strips and reapplies the
 * link spans. An optional OnTextChangedListener receives each watcher event.
 */
package com.tencent.nbagametime.ui.widget.linktextview;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

public class LinkableEditText extends EditText implements TextWatcher {

    private List<Link> links = new ArrayList<>();
    private OnTextChangedListener listener;
    private LinkModifier linkModifier;

    public LinkableEditText(Context context) {
        super(context);
        init();
    }


    public LinkableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    public LinkableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private void init() {
        addTextChangedListener(this);
        // LinkMovementMethod routes taps to the ClickableLinkSpan objects; without it, the links
        // would not react.
        setMovementMethod(LinkMovementMethod.getInstance());
        linkModifier = new LinkModifier(LinkModifier.ViewType.EDIT_TEXT);
    }

    public LinkableEditText addLink(Link link) {
        links.add(link);
        // The modifier keeps a reference to this same list, and a new link is applied only on the
        // next text change.
        linkModifier.setLinks(links);
        return this;
    }

    public List<Link> getFoundLinks() {
        return linkModifier.getFoundLinks();
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // listener may be null, so every forward to it is guarded.
        if (listener != null) {
            listener.onChanged(text, start, lengthBefore, lengthAfter);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        if (listener != null) {
            listener.onBeforeChanged(text, start, lengthBefore, lengthAfter);
        }
    }


    @Override
    public void afterTextChanged(Editable s) {
        // Refreshing inside afterTextChanged keeps the spans in line with every edit, including
        // deletions that shift positions.
        linkModifier.setSpannable(s);
        linkModifier.refresh();
        if (listener != null) {
            listener.onAfterChanged(s);
        }
    }

    public interface OnTextChangedListener {
        void onChanged(CharSequence text, int start, int lengthBefore, int lengthAfter);

        void onBeforeChanged(CharSequence text, int start, int lengthBefore, int lengthAfter);

        void onAfterChanged(Editable editable);
    }
}
