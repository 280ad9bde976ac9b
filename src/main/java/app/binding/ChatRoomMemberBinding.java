/*
 * Inflates or binds the activity_chat_room_member layout and exposes its title bar, list, search
 * box, grid, side bar and two containers through final fields. bind looks up each id in order
 * under the root, wraps the baseTitle view in TitleBarBinding4 and throws on the first missing
 * view. Four ids are searched twice, so each alias field holds the very same view object as its
 * partner, and a change made through one shows through the other.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;
import com.minovio.health.widget.SideBar;
import com.minovio.health.widget.zxlv.XListView;
import android.widget.ListView;

/**
 * This class contains references to the Views in the activity_chat_room_member
 * layout, making it easier and safer to access them. sideBar is sidrbar, chatRoomMemberLv
 * chat_room_member_list_view, chatRoomQueryEt edit_search and horizontalGridView hsvGridView.
 */
public final class ChatRoomMemberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * The view with id baseTitle is bound through TitleBarBinding4, so the field holds that binding,
   * named titleBar.
   */
  @NonNull
  public final TitleBarBinding4 titleBar;

  @NonNull
  public final XListView chatRoomMemberListView;

  @NonNull
  public final LinearLayout containerLl;

  @NonNull
  public final EditText editSearch;

  @NonNull
  public final GridView hsvGridView;

  @NonNull
  public final LinearLayout linSearch;

  @NonNull
  public final SideBar sidrbar;

  @NonNull
  public final SideBar sideBar;

  @NonNull
  public final XListView chatRoomMemberLv;

  @NonNull
  public final EditText chatRoomQueryEt;

  @NonNull
  public final GridView horizontalGridView;

  private ChatRoomMemberBinding(@NonNull LinearLayout root,
      @NonNull TitleBarBinding4 titleBar, @NonNull XListView chatRoomMemberListView,
      @NonNull LinearLayout containerLl, @NonNull EditText editSearch,
      @NonNull GridView hsvGridView, @NonNull LinearLayout linSearch,
      @NonNull SideBar sidrbar, @NonNull SideBar sideBar, @NonNull XListView chatRoomMemberLv,
          @NonNull EditText chatRoomQueryEt, @NonNull GridView horizontalGridView) {
    this.root = root;
    this.titleBar = titleBar;
    this.chatRoomMemberListView = chatRoomMemberListView;
    this.containerLl = containerLl;
    this.editSearch = editSearch;
    this.hsvGridView = hsvGridView;
    this.linSearch = linSearch;
    this.sidrbar = sidrbar;
    this.sideBar = sideBar;
    this.chatRoomMemberLv = chatRoomMemberLv;
    this.chatRoomQueryEt = chatRoomQueryEt;
    this.horizontalGridView = horizontalGridView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ChatRoomMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates without a parent and leaves the view detached; bind still
    // receives the layout root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatRoomMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the layout root rather than parent, which bind
    // requires; attaching, if asked, is done by hand below.
    View root = inflater.inflate(R.layout.activity_chat_room_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatRoomMemberBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    // A null lookup anywhere breaks out of this block to the throw at its end, with id set to the
    // view just searched for.
    missingId: {
      id = R.id.baseTitle;
      View baseTitle = ViewBindings.findChildViewById(rootView, id);
      if (baseTitle == null) {
        break missingId;
      }
      // The title bar is an included layout: its view is found first and then given to
      // TitleBarBinding4.bind, whose exceptions this method does not catch.
      TitleBarBinding4 titleBar = TitleBarBinding4.bind(baseTitle);

      id = R.id.chat_room_member_list_view;
      XListView chatRoomMemberListView = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomMemberListView == null) {
        break missingId;
      }

      id = R.id.container_ll;
      LinearLayout containerLl = ViewBindings.findChildViewById(rootView, id);
      if (containerLl == null) {
        break missingId;
      }

      id = R.id.edit_search;
      EditText editSearch = ViewBindings.findChildViewById(rootView, id);
      if (editSearch == null) {
        break missingId;
      }

      id = R.id.hsvGridView;
      GridView hsvGridView = ViewBindings.findChildViewById(rootView, id);
      if (hsvGridView == null) {
        break missingId;
      }

      id = R.id.lin_search;
      LinearLayout linSearch = ViewBindings.findChildViewById(rootView, id);
      if (linSearch == null) {
        break missingId;
      }

      id = R.id.sidrbar;
      SideBar sidrbar = ViewBindings.findChildViewById(rootView, id);
      if (sidrbar == null) {
        break missingId;
      }

      // This repeats the lookup of R.id.sidrbar on an unchanged tree, so findChildViewById returns
      // the same view again and sideBar and sidrbar end up as one object.
      id = R.id.sidrbar;
      SideBar sideBar = ViewBindings.findChildViewById(rootView, id);
      if (sideBar == null) {
        break missingId;
      }

      // The same holds for the list, search box and grid ids below: each repeat lookup fills the
      // alias field with the view already found earlier.
      id = R.id.chat_room_member_list_view;
      XListView chatRoomMemberLv = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomMemberLv == null) {
        break missingId;
      }

      id = R.id.edit_search;
      EditText chatRoomQueryEt = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomQueryEt == null) {
        break missingId;
      }

      id = R.id.hsvGridView;
      GridView horizontalGridView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalGridView == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout root, and argument order must match the
      // constructor's: several adjacent parameters share a type, so a swap would still compile but
      // bind the wrong view.
      return new ChatRoomMemberBinding((LinearLayout) rootView, titleBar,
          chatRoomMemberListView, containerLl, editSearch, hsvGridView, linSearch, sidrbar, sideBar,
              chatRoomMemberLv, chatRoomQueryEt, horizontalGridView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
