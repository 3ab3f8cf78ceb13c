/*
 * Shows the signed-in user's comments in an expandable list, one group per news item with that
 * item's comments and replies as children, and handles replying, opening the news item and
 * deleting a group. Each group with more than three children shows the first three, and the rest
 * are parked in child_unfold until the user expands the group. The fold and unfold calls move
 * items between that map and the visible list, then refresh the adapter. While the list flings,
 * rows get plain coloured text. When the list goes idle, onScrollStateChanged writes cached
 * smiley-parsed text back into the visible rows, which it finds by tag.
 */
package com.jh.news.news.mycommentandfavourite;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.app.util.BaseTask;
import com.jh.app.util.BaseToastV;
import com.jh.app.util.ConcurrenceExcutor;
import com.jh.common.dialog.ProgressDialog;
import com.jh.common.utils.DateUtils;
import com.jh.net.NetworkUtils;
import com.jh.news.com.activity.NewsBaseActivity;
import com.jh.news.com.model.SmileyParser;
import com.jh.news.com.utils.NewsApplication;
import com.jh.news.imageandtest.bean.JudgeAtlas;
import com.jh.news.news.activity.NewsCommentActivity;
import com.jh.news.news.activity.NewsContentActivity_forVideo;
import com.jh.news.news.activity.NewsDialog;
import com.jh.news.news.db.NewsMyCommentsDBHelper;
import com.jh.news.news.model.PostCommentDTO;
import com.jh.news.news.model.ReturnCommentDTO;
import com.jh.news.news.model.ReturnNewsDTO;
import com.jh.news.news.mycommentandfavourite.callBackInterFace.MyCommentInterface;
import com.jh.news.news.playnews.TwoData;
import com.jh.news.usercenter.model.ReturnUserDTO;
import com.jh.news.usercenter.model.User;
import com.jinher.commonlib.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class MyCommentAdapterNew_new extends BaseExpandableListAdapter
  implements View.OnClickListener, AbsListView.OnScrollListener
{
  /**
   * Exclusive end of the flat row range last reported by onScroll, capped at the total row count.
   */
  private int end_index;
  private LayoutInflater layoutInflater;
  private ExpandableListView expandableListView;
  private Handler handler;
  /**
   * Groups currently displayed. A folded group's child list holds only its first three items.
   */
  private List<MyCommentBean> commentList = new ArrayList<MyCommentBean>();
  private Context context;
  private BaseTask getcommentTask;
  private ProgressDialog deleteDialog;
  private boolean firstIn = true;
  private MyCommentInterface myComment;
  private JudgeAtlas judgeAtlas;
  private SmileyParser parser;
  /**
   * Static, so each new adapter replaces the executor shared by every instance.
   */
  private static ConcurrenceExcutor concurrenceExcutor;
  private int start_index;
  String name;
  String currentID;
  private User user;
  int nicknametvColor;
  /**
   * Fold state per group index. No key means the group is untracked or has three or fewer
   * children. A non-null list holds the hidden children, so the group is folded. A null value
   * means the group is expanded.
   */
  private HashMap<Integer, List<MyCommentBeanItem>> child_unfold = new HashMap<Integer, List<MyCommentBeanItem>>();
  Drawable img_fold;
  Drawable img_unfold;
  /**
   * Handles the reply icon on either kind of child row. The tag pairs the comment item with its
   * group index.
   */
  View.OnClickListener replyListener = new View.OnClickListener()
  {
    public void onClick(View view)
    {
      if (NetworkUtils.isNetworkAvailable(MyCommentAdapterNew_new.this.context)) {
        TwoData<MyCommentBeanItem, Integer> dto = (TwoData)view.getTag();
        MyCommentBeanItem retcommentdto = dto.t;
        // A main comment reports floor 0, and a reply reports its own floor.
        if (retcommentdto.isMainComment()) {
          MyCommentAdapterNew_new.this.myComment.setReplayPostion(dto.k, retcommentdto.getMainIndex(), 0);
        }
        else
        {
          MyCommentAdapterNew_new.this.myComment.setReplayPostion(dto.k, retcommentdto.getMainIndex(), retcommentdto.getReplyFloor());
        }

        String replycommentId = retcommentdto.getCommentId();

        String newsid = retcommentdto.getNewsId();

        String username = retcommentdto.getUserName();
        String userId = retcommentdto.getUserId();
        String toUserId = retcommentdto.getUserId();
        String parentId;
        // The new reply's parent is the item's grandparent id unless that id equals the fixed
        // all-zero constant, in which case it is the item's own id. This keeps replies attached to
        // one top-level thread.
        if (!(retcommentdto.getGrandpaId().equals("00000000-0000-0000-0000-000000000000")))
        parentId = retcommentdto.getGrandpaId(); 
        else
          parentId = retcommentdto.getCommentId();

        PostCommentDTO commentDTO = new PostCommentDTO();

        commentDTO.setToUserId(toUserId);

        commentDTO.setParentId(parentId);
        commentDTO.setNewId(newsid);
        commentDTO.setCommentId(replycommentId);
        // The thread and target details go to the callback before the comment screen opens.
        MyCommentAdapterNew_new.this.myComment.setReplayPostion(parentId, replycommentId, username, userId);
        NewsCommentActivity.startActivityWithNameFromContent(
          (NewsBaseActivity)MyCommentAdapterNew_new.this.context, 
          commentDTO, "", 0);
      } else {
        BaseToastV.getInstance(MyCommentAdapterNew_new.this.context).showToastShort(
          MyCommentAdapterNew_new.this.context.getString(R.string.no_net_check_network_please));
      }
    }
  };

  /**
   * Opens the news item behind a group title. The title's tag holds that group's bean, set in
   * getGroupView.
   */
  View.OnClickListener titleOnClickListener = new View.OnClickListener()
  {
    public void onClick(View view)
    {
      MyCommentBean commentDto = (MyCommentBean)view.getTag();

      // Publish method 2 goes to the video content screen with a one-element list. Every other
      // value is routed by news state.
      if (commentDto.getPublishMethod() == 2) {
        List<ReturnNewsDTO> ret = new ArrayList<ReturnNewsDTO>();
        ReturnNewsDTO dto = new ReturnNewsDTO();
        dto.setDetailUrl(commentDto.getDetailUrl());
        dto.setShareUrl(commentDto.getShareUrl());
        dto.setPublishMethod(commentDto.getPublishMethod());
        dto.setTitle(commentDto.getNewsTitle());
        dto.setNewsState(commentDto.getNewsState());
        dto.setNewsId(commentDto.getNewsId());

        ret.add(dto);
        NewsContentActivity_forVideo.startNewsContentActivitywithClass(
          (Activity)MyCommentAdapterNew_new.this.context, ret, 0, "", 
          "", 5000, NewsContentActivity_forVideo.class);
      }
      else {
        ToNewsContentByNewsStatus.gotoContent(
          (Activity)MyCommentAdapterNew_new.this.context, 
          commentDto.getNewsState(), 
          commentDto.getNewsId(), 
          commentDto.getNewsTitle(), 
          "", 
          commentDto.getDetailUrl(), 
          commentDto.getShareUrl(), 0);
      }
    }
  };

  /**
   * True only after a fling starts and until the list goes idle. While set, getChildView uses
   * unparsed text and setCommentContent does nothing.
   */
  private boolean isScrolling = false;
  /**
   * Maps a flat row key from createViewTagKey to the parsed text last rendered for that row.
   */
  HashMap<Integer, TwoData<CharSequence, CharSequence>> key_CharSequence = new HashMap<Integer, TwoData<CharSequence, CharSequence>>();
  /**
   * Suffix added to a row key to form the content TextView's tag, which setExpression looks up.
   */
  private String _t = "_t";

  /**
   * context and myComment are assigned before changeListShowHide. The initial list is folded with
   * -1, which resets child_unfold and copies the beans into the empty commentList. The constructor
   * needs NewsApplication.getUser() and its user DTO to be non-null.
   */
  public MyCommentAdapterNew_new(Context con, List<MyCommentBean> beanList, ExpandableListView expandableListView, Handler handler, MyCommentInterface myCommentInterface)
  {
    this.context = con;
    this.myComment = myCommentInterface;
    changeListShowHide(-1, beanList);
    this.layoutInflater = LayoutInflater.from(con);
    this.parser = SmileyParser.getInstance();
    this.expandableListView = expandableListView;
    this.deleteDialog = new ProgressDialog(con);
    this.deleteDialog.setMessage("评论删除中");
    this.handler = handler;
    concurrenceExcutor = new ConcurrenceExcutor(1);
    this.user = NewsApplication.getUser();
    ReturnUserDTO dtoUser = this.user.getReturnUserDTO();
    this.name = dtoUser.getUserName();
    this.currentID = dtoUser.getUserId();
    this.nicknametvColor = con.getResources().getColor(R.color.mycomment_nicknametvcolor);
    this.img_fold = this.context.getResources().getDrawable(R.drawable.fold);
    this.img_unfold = this.context.getResources().getDrawable(R.drawable.unfold);
    expandableListView.setOnScrollListener(this);
  }

  /**
   * Appends rather than replaces, so callers clear commentList first. A null or empty list adds
   * nothing.
   */
  private void setData(List<MyCommentBean> beanList)
  {
    if ((beanList != null) && (!(beanList.isEmpty())))
      this.commentList.addAll(beanList);
  }

  // group -1 folds every group beyond three comments, -2 folds only groups not yet tracked,
  // any other value marks that group as unfolded
  private void changeListShowHide(int group, List<MyCommentBean> list)
  {
    // Each branch mutates the caller's beans in place before they are appended.
    int groupsize = list.size();
    List<MyCommentBeanItem> sub;
    if (group == -1) {
      this.child_unfold.clear();
      for (int i = 0; i < groupsize; ++i) {
        int groupchildsize = list.get(i).getUINewsInfoDTOs().size();
        if (groupchildsize <= 3) {
          continue;
        }
        // The hidden tail is copied into a fresh list. subList is a view of the same list, and the
        // removeAll below changes that list structurally. For example, 5 children leave 3 shown
        // and park 2 in the map.
        List<MyCommentBeanItem> tempsub = list.get(i).getUINewsInfoDTOs().subList(3, groupchildsize);
        sub = new ArrayList<MyCommentBeanItem>();
        int tempsubsize = tempsub.size();
        for (int j = 0; j < tempsubsize; ++j)
          sub.add(tempsub.get(j));

        this.child_unfold.put(i, sub);
        list.get(i).getUINewsInfoDTOs().removeAll(sub);
      }
    }
    else if (group == -2) {
      for (int i = 0; i < groupsize; ++i) {
        int groupchildsize = list.get(i).getUINewsInfoDTOs().size();
        // Groups already in the map keep their current state, whether folded or expanded.
        if ((groupchildsize <= 3) || (this.child_unfold.containsKey(i))) {
          continue;
        }
        List<MyCommentBeanItem> tempsub = list.get(i).getUINewsInfoDTOs().subList(3, groupchildsize);
        sub = new ArrayList<MyCommentBeanItem>();
        int tempsubsize = tempsub.size();
        for (int j = 0; j < tempsubsize; ++j)
          sub.add(tempsub.get(j));

        this.child_unfold.put(i, sub);
        list.get(i).getUINewsInfoDTOs().removeAll(sub);
      }
    } else {
      for (int i = 0; i < groupsize; ++i) {
        int groupchildsize = list.get(i).getUINewsInfoDTOs().size();
        // Only the named group is marked expanded, and only if it has more than three children.
        // The passed list is expected to already contain all of its children.
        if ((i != group) || (groupchildsize <= 3))
          continue;
        this.child_unfold.put(i, null);
      }
    }
    setData(list);
  }

  /**
   * Reverses unfoldView. Children from index 3 onward go back into the map, and the footer's group
   * shows three rows again.
   */
  private void foldView(int group) {
    int groupchildsize = this.commentList.get(group).getUINewsInfoDTOs().size();
    if (groupchildsize <= 3)
      return;
    List<MyCommentBeanItem> tempsub = this.commentList.get(group).getUINewsInfoDTOs().subList(3, groupchildsize);
    List<MyCommentBeanItem> sub = new ArrayList<MyCommentBeanItem>();
    int tempsubsize = tempsub.size();
    for (int j = 0; j < tempsubsize; ++j)
      sub.add(tempsub.get(j));

    this.child_unfold.put(group, sub);
    this.commentList.get(group).getUINewsInfoDTOs().removeAll(sub);
    notifyDataSetChanged();

    // When the group's fourth row sits more than two rows above the first visible row, the list is
    // scrolled to the third child, which is now the group's last visible row.
    if (isNeedSelected(group, 3))
      this.expandableListView.setSelectedChild(group, 2, true);
  }

  /**
   * Computes the flat list position of a child. Each earlier group adds its child count plus one
   * row for its header. Example: group 1, child 3, with 4 children in group 0, gives 4 + 1 + 3 =
   * 8. With first visible row 11, 8 < 9, so the result is true.
   */
  private boolean isNeedSelected(int group, int child)
  {
    int first = this.expandableListView.getFirstVisiblePosition();

    int nowNewsIndex = 0;
    for (int i = 0; i < group; ++i) {
      nowNewsIndex += this.commentList.get(i).getUINewsInfoDTOs().size();
    }

    nowNewsIndex = nowNewsIndex + group + child;
    return (nowNewsIndex < first - 2);
  }

  /**
   * Appends the parked children after the visible three and records the group as expanded with
   * null. This must only be called for a group whose map value is non-null, which getChildView
   * guarantees by showing the expand label only then.
   */
  private void unfoldView(int group)
  {
    List<MyCommentBeanItem> tempcommenItem = this.child_unfold.get(group);
    this.child_unfold.put(group, null);

    this.commentList.get(group).getUINewsInfoDTOs().addAll(this.commentList.get(group).getUINewsInfoDTOs().size(), tempcommenItem);
    notifyDataSetChanged();
  }

  /**
   * Rebuilds from a fresh list using the same group codes as changeListShowHide, then scrolls to
   * the given child unless group is -1.
   */
  public void notifyDataSetChanged(int group, int child, List<MyCommentBean> list) {
    this.commentList.clear();
    changeListShowHide(group, list);
    notifyDataSetChanged();

    if (group != -1)
      this.expandableListView.setSelectedChild(group, child, true);
  }

  public void notifyDataSetChanged(int group, List<MyCommentBean> list)
  {
    this.commentList.clear();
    changeListShowHide(group, list);
    notifyDataSetChanged();
  }

  public Object getChild(int groupPosition, int childPosition)
  {
    return null;
  }

  public long getChildId(int groupPosition, int childPosition)
  {
    return 0L;
  }

  /**
   * Reuses a recycled view only if its tag is a HolderChild. One layout holds both the
   * main-comment and reply variants, and one of them is hidden per row.
   */
  public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
  {
    HolderChild holder = null;
    if ((convertView == null) || (!(convertView.getTag() instanceof HolderChild))) {
      convertView = this.layoutInflater.inflate(R.layout.my_comment_item_childcomment, null);
      holder = new HolderChild();
      holder.othername = ((TextView)convertView.findViewById(R.id.tv_child_othername));
      holder.username = ((TextView)convertView.findViewById(R.id.tv_child_username));
      holder.content = ((TextView)convertView.findViewById(R.id.tv_child_comment));
      holder.floor = ((TextView)convertView.findViewById(R.id.tv_child_floor));
      holder.time = ((TextView)convertView.findViewById(R.id.tv_child_time));
      holder.imgreply = ((ImageView)convertView.findViewById(R.id.tv_child_reply));
      holder.childCommentView = convertView.findViewById(R.id.childcommentview);
      holder.mainCommentView = convertView.findViewById(R.id.maincommentview);
      holder.mainname = ((TextView)convertView.findViewById(R.id.tv_main_username));
      holder.maintime = ((TextView)convertView.findViewById(R.id.tv_main_time));
      holder.maincontent = ((TextView)convertView.findViewById(R.id.tv_main_comment));
      holder.mainrelpy = ((ImageView)convertView.findViewById(R.id.tv_main_reply));

      holder.view_showorhide = convertView.findViewById(R.id.view_showorhide);
      holder.tv_showorhide = ((TextView)convertView.findViewById(R.id.tv_showorhide));

      convertView.setTag(holder);
    } else {
      holder = (HolderChild)convertView.getTag();
    }
    MyCommentBeanItem commentDTO = this.commentList.get(groupPosition).getUINewsInfoDTOs().get(childPosition);

    // The background shape depends on the row's place in the group. A single child gets the
    // all-round shape, the first gets top, the last gets bottom, and any other row gets middle.
    setBackGround(convertView.findViewById(R.id.itemview), childPosition, this.commentList.get(groupPosition).getUINewsInfoDTOs().size());

    if (commentDTO.isMainComment()) {
      holder.childCommentView.setVisibility(View.GONE);
      holder.mainCommentView.setVisibility(View.VISIBLE);
      String replyName = commentDTO.getUserName();
      // The current user's own comments show the fixed self label. An empty name falls back to the
      // anonymous string, prefixed with the location when one exists.
      if (TextUtils.equals(commentDTO.getUserId(), this.currentID))
      {
        replyName = "我";
      }
      else if (TextUtils.isEmpty(replyName))
        if (TextUtils.isEmpty(commentDTO.getLocation()))
        {
          replyName = this.context.getString(
            R.string.none_name_person);
        }
        else
        {
          replyName = commentDTO.getLocation() + 
            this.context.getString(R.string.none_name_person);
        }

      // Names longer than six characters keep their first five plus "...". For example, "ABCDEFGH"
      // becomes "ABCDE...", while a six-character name is unchanged.
      if (replyName.length() > 6) {
        replyName = 
          replyName.substring(0, 5) + "...";
      }
      replyName = replyName + ": ";

      holder.maintime.setText(getCommentTime(commentDTO.getCommentTime()));

      String content_place = replyName;

      String content = content_place + commentDTO.getContent();

      // sp0 has colour but no smiley parsing. It is shown only while the list is flinging.
      SpannableString sp0 = new SpannableString(content);

      // The span colours the name together with its ": " suffix.
      sp0.setSpan(new ForegroundColorSpan(this.nicknametvColor), 0, content_place.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

      // Parsed text is built once per item and cached on it, so later binds reuse it.
      if (commentDTO.getContent_SP() == null) {
        SpannableString sp = new SpannableString(this.parser.replace_mycomment(
          content, holder.maincontent.getLineHeight()));

        sp.setSpan(new ForegroundColorSpan(this.nicknametvColor), 0, content_place.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        commentDTO.setContent_SP(sp);
      }

      if (this.isScrolling)
        holder.maincontent.setText(sp0);
      else {
        holder.maincontent.setText(commentDTO.getContent_SP());
      }

      // childPosition + 1 matches the flat row numbering, where the header takes one row. The
      // returned key tags the TextView for setExpression.
      int temp = createViewTagKey(groupPosition, childPosition + 1, commentDTO.getContent_SP(), null);
      holder.maincontent.setTag(temp + this._t);

      holder.mainrelpy.setTag(new TwoData<MyCommentBeanItem, Integer>(commentDTO, groupPosition));
      holder.mainrelpy.setOnClickListener(this.replyListener);
    }
    else
    {
      String replyName;
      holder.childCommentView.setVisibility(View.VISIBLE);
      holder.mainCommentView.setVisibility(View.GONE);
      replyName = commentDTO.getUserName();
      if (TextUtils.equals(commentDTO.getUserId(), this.currentID))
      {
        replyName = "我";
      }
      else if (TextUtils.isEmpty(replyName))
        if (TextUtils.isEmpty(commentDTO.getLocation())) {
          replyName = this.context.getString(
            R.string.no_name_netmate);
        }
        else {
          replyName = commentDTO.getLocation() + 
            this.context.getString(R.string.no_name_netmate);
        }

      if (replyName.length() > 6) {
        replyName = 
          replyName.substring(0, 5) + "...";
      }
      // The replied-to name uses the same self, anonymous and truncation rules as the author name.
      String byReplyName = commentDTO.getReplyUserName();

      if (TextUtils.equals(commentDTO.getReplyUserId(), this.currentID)) {
        byReplyName = "我";
      }
      else if (TextUtils.isEmpty(byReplyName)) {
        if (TextUtils.isEmpty(commentDTO.getReplyLocation())) {
          byReplyName = this.context.getString(R.string.no_name_netmate);
        } else {
          byReplyName = commentDTO.getReplyLocation() + 
            this.context.getString(R.string.no_name_netmate);
        }
      }

      if (byReplyName.length() > 6) {
        byReplyName = 
          byReplyName.substring(0, 5) + "...";
      }

      byReplyName = byReplyName + ": ";

      String strFloor = String.valueOf(commentDTO.getReplyFloor());

      holder.floor.setText(strFloor);
      // The author, the two-character joiner and the target name make up the coloured prefix. For
      // example, "Tom" and "Ann: " give "Tom回复Ann: " of length 10, coloured over [0,3) and [5,10),
      // leaving the joiner uncoloured.
      String content_place = replyName + "回复" + byReplyName;
    

      String content = content_place + commentDTO.getContent();

      SpannableString sp0 = new SpannableString(content);

      sp0.setSpan(new ForegroundColorSpan(this.nicknametvColor), 0, replyName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

      sp0.setSpan(new ForegroundColorSpan(this.nicknametvColor), replyName.length() + 2, content_place.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

      if (commentDTO.getContent_SP() == null) {
        SpannableString sp = new SpannableString(this.parser.replace_mycomment(
          content, holder.content.getLineHeight()));

        sp.setSpan(new ForegroundColorSpan(this.nicknametvColor), 0, replyName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        sp.setSpan(new ForegroundColorSpan(this.nicknametvColor), replyName.length() + 2, content_place.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        commentDTO.setContent_SP(sp);
      }

      if (this.isScrolling)
        holder.content.setText(sp0);
      else {
        holder.content.setText(commentDTO.getContent_SP());
      }

      // A reply's time is set only when present, so a recycled row may keep an older time.
      if (commentDTO.getCommentTime() != null) {
        holder.time.setText(getCommentTime(commentDTO.getCommentTime()));
      }

      int temp = createViewTagKey(groupPosition, childPosition + 1, commentDTO.getContent_SP(), null);
      holder.content.setTag(temp + this._t);
      holder.imgreply.setTag(new TwoData<MyCommentBeanItem, Integer>(commentDTO, groupPosition));
      holder.imgreply.setOnClickListener(this.replyListener);
    }

    // The expand/collapse footer appears only on a group's last visible child, and only for groups
    // tracked in child_unfold. A non-null map value shows the expand label and a null value shows
    // the collapse label.
    if (this.commentList.get(groupPosition).getUINewsInfoDTOs().size() == childPosition + 1) {
      if (this.child_unfold.containsKey(groupPosition)) {
        if (this.child_unfold.get(groupPosition) != null)
        {
          holder.tv_showorhide.setText("展开全部评论");
          img_unfold.setBounds(0, 0, img_unfold.getMinimumWidth(), img_unfold.getMinimumHeight());
          holder.tv_showorhide.setCompoundDrawables(null, null, img_unfold, null);
        }
        else
        {
          holder.tv_showorhide.setText("收起全部评论");
          img_fold.setBounds(0, 0, img_fold.getMinimumWidth(), img_fold.getMinimumHeight());
          holder.tv_showorhide.setCompoundDrawables(null, null, img_fold, null);
        }

        holder.view_showorhide.setVisibility(View.VISIBLE);

        int group = groupPosition;
        holder.tv_showorhide.setOnClickListener(new View.OnClickListener()
        {
          public void onClick(View v)
          {
            // The footer's current label decides the action. Text containing the expand word
            // unfolds the group, and any other text folds it.
            if (((TextView)v).getText().toString().contains("展开"))
              MyCommentAdapterNew_new.this.unfoldView(group);
            else
              MyCommentAdapterNew_new.this.foldView(group);
          }
        });
      }
      else {
        holder.view_showorhide.setVisibility(View.GONE);
      }
    }
    else {
      holder.view_showorhide.setVisibility(View.GONE);
    }

    return convertView;
  }

  /**
   * Returns 0 when the group's child list is null.
   */
  public int getChildrenCount(int groupPosition)
  {
    return (((this.commentList == null) || (this.commentList.get(groupPosition).getUINewsInfoDTOs() == null)) ? 0 : this.commentList.get(groupPosition).getUINewsInfoDTOs().size());
  }

  public Object getGroup(int groupPosition)
  {
    return null;
  }

  public int getGroupCount()
  {
    return ((this.commentList == null) ? 0 : this.commentList.size());
  }

  public long getGroupId(int groupPosition)
  {
    return groupPosition;
  }

  /**
   * Every group is expanded as soon as it is bound, so children are always visible. The title and
   * delete button carry the group's bean as their tag for the click handlers.
   */
  public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
  {
    HolderGroup holder = null;
    if ((convertView == null) || (!(convertView.getTag() instanceof HolderGroup))) {
      convertView = this.layoutInflater.inflate(R.layout.my_comment_item_maincomment, null);
      holder = new HolderGroup();
      holder.title = ((TextView)convertView.findViewById(R.id.tv_main_newstitle));
      convertView.setTag(holder);
    } else {
      holder = (HolderGroup)convertView.getTag();
    }
    MyCommentBean commentDTO = this.commentList.get(groupPosition);

    this.expandableListView.expandGroup(groupPosition);

    holder.title.setText(commentDTO.getNewsTitle());

    holder.title.setTag(commentDTO);
    holder.title.setTag(R.id.title_and_name, groupPosition);

    holder.title.setOnClickListener(this.titleOnClickListener);
    convertView.findViewById(R.id.delete_news).setTag(commentDTO);
    convertView.findViewById(R.id.delete_news).setOnClickListener(this);

    return convertView;
  }

  public boolean hasStableIds()
  {
    return false;
  }

  public boolean isChildSelectable(int groupPosition, int childPosition)
  {
    return true;
  }

  /**
   * Copies only content, title and news id into news DTOs. Null or empty input gives an empty
   * list.
   */
  private List<ReturnNewsDTO> returnCommentDTO2ReturnNewsDTO(List<ReturnCommentDTO> listAllNewsComment)
  {
    List<ReturnNewsDTO> newsDTOlist = new ArrayList<ReturnNewsDTO>();
    if ((listAllNewsComment != null) && (listAllNewsComment.size() > 0)) {
      for (ReturnCommentDTO commentdto : listAllNewsComment) {
        ReturnNewsDTO returnNewsDto = new ReturnNewsDTO();
        returnNewsDto.setContent(commentdto.getContent());
        returnNewsDto.setTitle(commentdto.getNewsTitle());
        returnNewsDto.setNewsId(commentdto.getNewsId());
        newsDTOlist.add(returnNewsDto);
      }
      return newsDTOlist;
    }
    return newsDTOlist;
  }

  /**
   * Empties the groups without refreshing the view. child_unfold is left as it is.
   */
  public void clear()
  {
    this.commentList.clear();
  }

  /**
   * The delete button opens a confirmation dialog. The left button runs the server delete behind a
   * progress dialog, and the right button only closes the confirmation.
   */
  public void onClick(View v) {
    if (v.getId() == R.id.delete_news) {
      final ReturnCommentDTO dto = 
        (ReturnCommentDTO)v.getTag();
      final NewsDialog newsdialog = new NewsDialog(
        this.context, this.context.getString(R.string.deletecomment), true);
      newsdialog.setLeftButtonOnClickListener(new View.OnClickListener()
      {
        public void onClick(View v) {
          newsdialog.dismiss();
          MyCommentAdapterNew_new.this.deleteDialog.show();
          if (dto != null)
            dto.queryDeleteComment((Activity)
              MyCommentAdapterNew_new.this.context, 
              new Runnable()
            {
              // Runs when the delete request finishes. On success the group is dropped and its
              // local record deleted. The handler then gets message 100 with the remaining group
              // count, and that message is sent even when the reply list was null. On every
              // outcome the view refreshes and the progress dialog closes.
              public void run()
              {
                if (dto.isResult()) {
                      if (dto.getReplyComments() != null) {
                        dto.getReplyComments().clear();

                        int removed = MyCommentAdapterNew_new.this.commentList.indexOf(dto);
                        MyCommentAdapterNew_new.this.commentList.remove(dto);
                        // Later groups move down by one, so their fold entries move with them.
                        HashMap<Integer, List<MyCommentBeanItem>> unfold = MyCommentAdapterNew_new.this.child_unfold;
                        unfold.remove(removed);
                        // Example: removing group 1 from five groups leaves four. Entries 2, 3 and
                        // 4 move to keys 1, 2 and 3.
                        for (int i = removed; i < MyCommentAdapterNew_new.this.commentList.size(); ++i)
                          if (unfold.containsKey(i + 1))
                            unfold.put(i, unfold.remove(i + 1));

                        BaseToastV.getInstance(MyCommentAdapterNew_new.this.context).showToastShort("删除成功");
                        NewsMyCommentsDBHelper.getInstance().deleteComment(dto.getCommentId());
                      }
                      Message message = new Message();
                      message.what = 100;
                      message.arg1 = MyCommentAdapterNew_new.this.commentList.size();
                      MyCommentAdapterNew_new.this.handler.sendMessage(message);
                } else {
                  BaseToastV.getInstance(MyCommentAdapterNew_new.this.context).showToastShort("删除失败");
                }
                MyCommentAdapterNew_new.this.notifyDataSetChanged();
                MyCommentAdapterNew_new.this.deleteDialog.dismiss();
              }
            }
            );
        }
      });
      newsdialog.setRightButtonOnClickListener(
        new View.OnClickListener()
      {
        public void onClick(View v) {
          newsdialog.dismiss();
        }
      });
      newsdialog.show();
    }
  }

  /**
   * Stores the visible flat row range for the next idle state.
   */
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
  {
    this.start_index = firstVisibleItem;
    this.end_index = (firstVisibleItem + visibleItemCount);
    if (this.end_index >= totalItemCount)
      this.end_index = totalItemCount;
  }

  public void onScrollStateChanged(AbsListView view, int scrollState)
  {
    switch (scrollState)
    {
    // Idle reapplies parsed text to the rows in view. A fling falls through to touch scroll,
    // which leaves isScrolling unchanged.
    case SCROLL_STATE_IDLE:
      this.isScrolling = false;
      setCommentContent(this.start_index, this.end_index);
      break;
    case SCROLL_STATE_FLING:
      this.isScrolling = true;
    case SCROLL_STATE_TOUCH_SCROLL:
    }
  }

  /**
   * Stops as soon as a new fling sets isScrolling. Rows below 2 are skipped, and each row i
   * refreshes the text stored under key i - 1.
   */
  private void setCommentContent(int start_index, int end_index)
  {
    for (int i = start_index; (i < end_index) && 
      (!(this.isScrolling)); ++i)
      if (i >= 2)
        setExpression(i - 1);
  }

  /**
   * Finds the content view by its key + "_t" tag and writes the parsed text stored for that key,
   * if it is non-empty.
   */
  private void setExpression(int postion)
  {
    TextView tv = (TextView)this.expandableListView.findViewWithTag(postion + this._t);
    if ((tv != null) && (!(TextUtils.isEmpty(this.key_CharSequence.get(postion).t))))
      tv.setText(this.key_CharSequence.get(postion).t);
  }

  /**
   * Computes the flat row key the same way as isNeedSelected and stores the text pair under it,
   * replacing any earlier entry. Example: groups with 3 and 2 children, group 2 and child argument
   * 1, give 5 + 2 + 1 = 8.
   */
  private int createViewTagKey(int group, int child, CharSequence t, CharSequence k)
  {
    int temp = 0;
    for (int i = 0; i < group; ++i) {
      try {
        temp += this.commentList.get(i).getUINewsInfoDTOs().size();
      }
      catch (Exception e) {
        e.printStackTrace();
      }
    }
    temp = temp + group + child;
    this.key_CharSequence.put(temp, new TwoData<CharSequence, CharSequence>(t, k));
    return temp;
  }

  private void setBackGround(View view, int position, int size)
  {
    if (size == 1)
      view.setBackgroundResource(R.drawable.shape_mycommentcontentbgall);
    else if (position == 0)
      view.setBackgroundResource(R.drawable.shape_mycommentcontentbgtop);
    else if (position == size - 1)
      view.setBackgroundResource(R.drawable.shape_mycommentcontentbgbottom);
    else
      view.setBackgroundResource(R.drawable.shape_mycommentcontentbgmiddle);
  }

  /**
   * Formats the time with DateUtils. Unless the result contains either of the two relative-time
   * markers, its first five characters are dropped.
   */
  private String getCommentTime(Date time)
  {
    String temp = DateUtils.setCommentReplyTime(time);
    if ((!(temp.contains("刚"))) && (!(temp.contains("前")))) {
      temp = temp.substring(5, temp.length());
    }
    return temp;
  }

  /**
   * Row views for both child variants. getChildView toggles childCommentView and mainCommentView
   * to choose one.
   */
  static class HolderChild
  {
    TextView othername;
    TextView username;
    TextView content;
    TextView floor;
    TextView time;
    ImageView imgreply;
    View childCommentView;
    View mainCommentView;
    TextView mainname;
    TextView maintime;
    TextView maincontent;
    ImageView mainrelpy;
    TextView tv_showorhide;
    View view_showorhide;
  }

  static class HolderGroup
  {
    TextView title;
  }

  /**
   * Holds a news id with a getter and setter.
   */
  class ReqNewsTypeDto
  {
    private String newsid;

    public String getNewsid()
    {
      return this.newsid;
    }

    public void setNewsid(String newsid)
    {
      this.newsid = newsid;
    }
  }
}
