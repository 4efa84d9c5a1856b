/*
 * Holds the views of the chat layout as final fields, each set once by the constructor. inflate
 * builds the layout and passes its root to bind, which looks up each required child by id and
 * returns a binding only when all ten are found. getRoot hands back the inflated root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.raldarel.melsalia.R;

/**
 * The one-to-one chat screen (layout activity_chatting_new), bound by ChattingActivityNew.
 */
public final class ActivityChattingNewBinding {
    public final RelativeLayout rootLayout;
    public final MaterialToolbar toolbar;
    public final ImageView profileImage;
    public final TextView titleText;
    public final RelativeLayout lastSeenLayout;
    public final RelativeLayout chatLayout;
    public final RecyclerView messagesRecyclerView;
    public final ImageView imageButton;
    public final EditText messageInput;
    public final ImageView sendButton;
    public final RelativeLayout emptyLayout;

    public ActivityChattingNewBinding(RelativeLayout rootLayout, MaterialToolbar toolbar, ImageView profileImage,
            TextView titleText, RelativeLayout lastSeenLayout, RelativeLayout chatLayout, RecyclerView messagesRecyclerView,
            ImageView imageButton, EditText messageInput, ImageView sendButton, RelativeLayout emptyLayout) {
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
        this.profileImage = profileImage;
        this.titleText = titleText;
        this.lastSeenLayout = lastSeenLayout;
        this.chatLayout = chatLayout;
        this.messagesRecyclerView = messagesRecyclerView;
        this.imageButton = imageButton;
        this.messageInput = messageInput;
        this.sendButton = sendButton;
        this.emptyLayout = emptyLayout;
    }

    public RelativeLayout getRoot() {
        return rootLayout;
    }

    public static ActivityChattingNewBinding inflate(LayoutInflater inflater) {
        // A null parent and no attaching, so the root comes back detached, without layout
        // parameters taken from a parent.
        return inflate(inflater, null, false);
    }

    public static ActivityChattingNewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets layout parameters that suit it. Attaching is
        // done by hand below, and asking to attach with a null parent throws at addView.
        View rootView = inflater.inflate(R.layout.activity_chatting_new, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    /** Looks each view up in turn; the first one missing is named in the exception. */
    public static ActivityChattingNewBinding bind(View rootView) {
        int id;
        // Each line stores its id before the lookup, so when a lookup returns null, breaking out
        // of this block leaves id on the missing view. For example, with chat_title absent, the
        // exception names chat_title even though the toolbar and profile image were found.
        missing: {
            id = R.id.chat_toolbar; MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id); if (toolbar == null) break missing;
            id = R.id.chat_profile_image; ImageView profileImage = ViewBindings.findChildViewById(rootView, id); if (profileImage == null) break missing;
            id = R.id.chat_title; TextView titleText = ViewBindings.findChildViewById(rootView, id); if (titleText == null) break missing;
            id = R.id.chat_last_seen_layout; RelativeLayout lastSeenLayout = ViewBindings.findChildViewById(rootView, id); if (lastSeenLayout == null) break missing;
            id = R.id.chat_layout; RelativeLayout chatLayout = ViewBindings.findChildViewById(rootView, id); if (chatLayout == null) break missing;
            id = R.id.chat_messages; RecyclerView messagesRecyclerView = ViewBindings.findChildViewById(rootView, id); if (messagesRecyclerView == null) break missing;
            id = R.id.chat_image_button; ImageView imageButton = ViewBindings.findChildViewById(rootView, id); if (imageButton == null) break missing;
            id = R.id.chat_message_input; EditText messageInput = ViewBindings.findChildViewById(rootView, id); if (messageInput == null) break missing;
            id = R.id.chat_send_button; ImageView sendButton = ViewBindings.findChildViewById(rootView, id); if (sendButton == null) break missing;
            id = R.id.chat_empty_layout; RelativeLayout emptyLayout = ViewBindings.findChildViewById(rootView, id); if (emptyLayout == null) break missing;
            // The root is cast to RelativeLayout, so a layout with another root type fails here
            // with a ClassCastException rather than the missing-view message.
            return new ActivityChattingNewBinding((RelativeLayout) rootView, toolbar, profileImage, titleText, lastSeenLayout,
                    chatLayout, messagesRecyclerView, imageButton, messageInput, sendButton, emptyLayout);
        }
        // Reached only through a break. getResourceName turns the id into its package:type/name
        // form for the message.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
