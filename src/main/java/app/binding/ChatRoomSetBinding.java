/*
 * Inflates activity_chat_room_set, or wraps an existing tree of it, and exposes typed references
 * to its views. inflate creates the tree unattached, optionally adds it to the parent, and hands
 * the root to bind. bind resolves the base_title include first, handing its root to
 * TitleBarBinding2.bind, and then eleven views in a fixed order. Any lookup that returns null
 * stops binding at once, and the exception names the resource ID that was not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;

public final class ChatRoomSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * A nested binding for the title bar include rather than a view.
   */
  @NonNull
  public final TitleBarBinding2 includeTitle;

  @NonNull
  public final LinearLayout chatRoomMember;

  @NonNull
  public final TextView chatRoomName;

  @NonNull
  public final TextView chatRoomSize;

  @NonNull
  public final RelativeLayout gotoChatRoomMember;

  @NonNull
  public final LinearLayout idGotoGroupMembersListLl;

  @NonNull
  public final ImageView imageView4;

  /**
   * ivHint is declared as a TextView, so the view with the iv_hint ID must be a TextView for the
   * cast to succeed.
   */
  @NonNull
  public final TextView ivHint;

  @NonNull
  public final TextView noticeContent;

  @NonNull
  public final TextView quitChatRoomTv;

  @NonNull
  public final RelativeLayout setMessageHint;

  @NonNull
  public final TextView textView3;

  /**
   * Private; bind is the only caller and passes references already found to be non-null.
   */
  private ChatRoomSetBinding(@NonNull LinearLayout root, @NonNull TitleBarBinding2 includeTitle,
      @NonNull LinearLayout chatRoomMember, @NonNull TextView chatRoomName,
      @NonNull TextView chatRoomSize, @NonNull RelativeLayout gotoChatRoomMember,
      @NonNull LinearLayout idGotoGroupMembersListLl, @NonNull ImageView imageView4,
      @NonNull TextView ivHint, @NonNull TextView noticeContent, @NonNull TextView quitChatRoomTv,
      @NonNull RelativeLayout setMessageHint, @NonNull TextView textView3) {
    this.root = root;
    this.includeTitle = includeTitle;
    this.chatRoomMember = chatRoomMember;
    this.chatRoomName = chatRoomName;
    this.chatRoomSize = chatRoomSize;
    this.gotoChatRoomMember = gotoChatRoomMember;
    this.idGotoGroupMembersListLl = idGotoGroupMembersListLl;
    this.imageView4 = imageView4;
    this.ivHint = ivHint;
    this.noticeContent = noticeContent;
    this.quitChatRoomTv = quitChatRoomTv;
    this.setMessageHint = setMessageHint;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ChatRoomSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so no parent layout parameters are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatRoomSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, which keeps the returned view as this layout's own root for
    // bind; parent is passed only for layout parameters.
    View root = inflater.inflate(R.layout.activity_chat_room_set, parent, false);
    if (attachToParent) {
      // Callers that set attachToParent to true must pass a non-null parent, since addView is
      // called on it here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatRoomSetBinding bind(@NonNull View rootView) {
    int id;
    // The title bar is checked first, so if it and other views are missing, base_title is the ID
    // reported.
    missingId: {
      id = R.id.base_title;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // The include's inner views are bound here, before the remaining lookups, so
      // TitleBarBinding2.bind runs even if a later view turns out to be missing.
      TitleBarBinding2 binding_includeTitle = TitleBarBinding2.bind(includeTitle);

      id = R.id.chat_room_member;
      LinearLayout chatRoomMember = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomMember == null) {
        break missingId;
      }

      id = R.id.chat_room_name;
      TextView chatRoomName = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomName == null) {
        break missingId;
      }

      id = R.id.chat_room_size;
      TextView chatRoomSize = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomSize == null) {
        break missingId;
      }

      id = R.id.goto_chat_room_member;
      RelativeLayout gotoChatRoomMember = ViewBindings.findChildViewById(rootView, id);
      if (gotoChatRoomMember == null) {
        break missingId;
      }

      id = R.id.id_goto_group_members_list_ll;
      LinearLayout idGotoGroupMembersListLl = ViewBindings.findChildViewById(rootView, id);
      if (idGotoGroupMembersListLl == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.iv_hint;
      TextView ivHint = ViewBindings.findChildViewById(rootView, id);
      if (ivHint == null) {
        break missingId;
      }

      id = R.id.notice_content;
      TextView noticeContent = ViewBindings.findChildViewById(rootView, id);
      if (noticeContent == null) {
        break missingId;
      }

      id = R.id.quit_chat_room_tv;
      TextView quitChatRoomTv = ViewBindings.findChildViewById(rootView, id);
      if (quitChatRoomTv == null) {
        break missingId;
      }

      id = R.id.set_message_hint;
      RelativeLayout setMessageHint = ViewBindings.findChildViewById(rootView, id);
      if (setMessageHint == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout here means bind expects this layout's actual root, not
      // another container holding it.
      return new ChatRoomSetBinding((LinearLayout) rootView, binding_includeTitle, chatRoomMember,
          chatRoomName, chatRoomSize, gotoChatRoomMember, idGotoGroupMembersListLl, imageView4,
          ivHint, noticeContent, quitChatRoomTv, setMessageHint, textView3);
    }
    // Turns the last ID tried into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
