/*
 * An expandable list adapter that shows the comments on one news item as groups and each comment's
 * replies as children. setData copies the list into listInner, indexes every comment and reply by
 * id in map, and records which groups have more than three replies, so that a group shows only
 * three until it is expanded. Both view builders work out display names, the "评论了" target line and
 * a reply PostCommentDTO, which they store in view tags. ReturnBtListener reads those tags to open
 * the reply screen. contraction switches a group between collapsed and expanded, and when type is
 * 1 it asks the Handler to resize the list.
 */
package com.jh.news.news.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.DependencyManage.MyPersonalPagerReflction;
import com.DependencyManage.SquareReflction;
import com.jh.collect.manager.DataCollectManager;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.image.ImageLoader;
import com.jh.common.login.ILoginService;
import com.jh.common.utils.DateUtils;
import com.jh.net.NetworkUtils;
import com.jh.news.com.activity.NewsBaseActivity;
import com.jh.news.com.model.SmileyParser;
import com.jh.news.com.utils.Utils;
import com.jh.news.news.activity.NewsCommentActivity;
import com.jh.news.news.activity.NewsCommentListActivity;
import com.jh.news.news.model.PostCommentDTO;
import com.jh.news.news.model.ReturnCommentDTO;
import com.jh.util.DensityUtil;
import com.jinher.commonlib.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommentAndReplyListAdapter extends BaseExpandableListAdapter {

	/**
	 * The message code that handler reacts to by recomputing the height of the ExpandableListView
	 * passed as the message object.
	 */
	public static final int SET_EXLV_HEIGHT=0x111;
	
	/**
	 * Top-level comments in display order; each group position indexes this list, and each entry's
	 * reply list supplies that group's children.
	 */
	protected List<ReturnCommentDTO> listInner = null;
	
	private ReturnBtListener returnBtListener = new ReturnBtListener();
	

	/*
	 * 按评论id保存旧的评论内容
	 */
	public  HashMap<String, String> oldContentMap = new HashMap<String, String>();

	/**
	 * Parent and grandparent ids are compared with this value to decide whether a comment has a
	 * parent to show, a floor number, and which id the reply should use.
	 */
	private String defaultid = "";

	private SmileyParser parser;

	/**
	 * When this is 1, contraction also posts SET_EXLV_HEIGHT so the list is measured again after a
	 * group grows or shrinks.
	 */
	private int type;
	private Display display;
	/**
	 * The pixel limit for name widths; rows without a floor number or reply target get 150 more,
	 * which adds back the 150 taken off in the constructor.
	 */
	private int maxpixels;

	/**
	 * Maps a group position to that group's replies beyond the third; this class only checks
	 * whether a key is present, and that marks a group that can be collapsed.
	 */
	private Map<Integer, List<ReturnCommentDTO>> cacheMap;
	private List<ReturnCommentDTO> cacheList;
	/**
	 * Expanded flag per group position; setData starts each group as false (collapsed), and
	 * contraction flips it.
	 */
	HashMap<Integer, Boolean> hashMap_isExpand;
	private ExpandableListView listView ;
	
	/**
	 * The map and listInner must exist before setData runs, because setData writes into both and
	 * calls notifyDataSetChanged.
	 */
	public CommentAndReplyListAdapter(NewsBaseActivity context,
			List<ReturnCommentDTO> list, String newsId,ExpandableListView listView,int type) {
		this.type = type;
		this.context = context;
		this.newsId = newsId;
		this.listView=listView;
		cacheMap = new HashMap<Integer, List<ReturnCommentDTO>>();
		hashMap_isExpand = new HashMap<Integer, Boolean>();
		layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		parser = SmileyParser.getInstance();
		map = new HashMap<String, ReturnCommentDTO>();
		listInner = new ArrayList<ReturnCommentDTO>();
		setData(list);
		defaultid = "00000000-0000-0000-0000-000000000000";

		display = context.getWindowManager().getDefaultDisplay();
		// With a 1080-pixel screen at density 3, dip2px(52) is 156, so maxpixels is 1080 - 156 -
		// 150 = 774.
		maxpixels = display.getWidth()
				- DensityUtil.dip2px(context, (8 + 44)) - 150;
	}

	/**
	 * Adds the given comments to the end of listInner without clearing it first, so it is
	 * notifyListInfo that replaces the data. A null or empty list leaves the maps as they were,
	 * and the list view is still notified.
	 */
	private void setData(List<ReturnCommentDTO> list) {
		if (list != null && !list.isEmpty()) {
			Log.d("jpc", "dddddddd");

			List<ReturnCommentDTO> returnCommentDTOs = new ArrayList<ReturnCommentDTO>();
			returnCommentDTOs.addAll(list);
			// The id index is rebuilt from the new list only, so replies can be matched only to
			// parents in this batch.
			map.clear();
			
			int position = 0;
			for (ReturnCommentDTO returnCommentDTO : returnCommentDTOs) {
				map.put(returnCommentDTO.getCommentId(), returnCommentDTO);
				List<ReturnCommentDTO> dtos = returnCommentDTO.getReplyComments();
				// Positions are counted from 0 in the new list, so each group here starts
				// collapsed.
				hashMap_isExpand.put(position, false);
				position++;
				if (dtos != null && !dtos.isEmpty()) {
					for (ReturnCommentDTO returnCommentDTO2 : dtos) {
						map.put(returnCommentDTO2.getCommentId(), returnCommentDTO2);
					}
				}
			}
			listInner.addAll(returnCommentDTOs);
			// Only the local copy is emptied; listInner already holds its own references, and the
			// variable is reused below for each group's reply list.
			returnCommentDTOs.clear();
			cacheMap.clear();
			int length = listInner.size();
			// 超过3条的回复先缓存起来，默认只显示前3条
			for (int i = 0; i < length; i++) {
				returnCommentDTOs = listInner.get(i)
						.getReplyComments();
				int length2 = returnCommentDTOs.size();
				// A group with 5 replies stores replies 3 and 4 here; getChildrenCount then
				// reports 3 until the group is expanded.
				if (length2 > 3) {
					cacheList = new ArrayList<ReturnCommentDTO>();
					cacheList.addAll(returnCommentDTOs.subList(3, length2));
					cacheMap.put(i, cacheList);
				}
			}

		} else {
			Log.d("jpc", "sssssssss");
		}
		// Runs on both branches, so the view is refreshed even when nothing was added.
		notifyDataSetChanged();
	}

	/**
	 * 获取评论和回复列表数据
	 * 
	 * @return
	 */
	public List<ReturnCommentDTO> getData() {
		// Returns a new list, so callers can change it without changing the adapter's rows; the
		// DTOs inside are shared.
		List<ReturnCommentDTO> list = new ArrayList<ReturnCommentDTO>();
		list.addAll(listInner);
		return list;
	}

	/**
	 * Like getData, but returns null when listInner is null.
	 */
	public List<ReturnCommentDTO> getAllData() {
		List<ReturnCommentDTO> list = null;
		if (listInner != null) {
			list = new ArrayList<ReturnCommentDTO>();
			list.addAll(listInner);
		}
		return list;
	}

	/**
	 * 更新列表信息
	 * 
	 */
	public void notifyListInfo(List<ReturnCommentDTO> lists) {

		// If lists is null or empty, listInner ends up empty and setData still calls
		// notifyDataSetChanged.
		listInner.clear();
		setData(lists);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return listInner.get(groupPosition).getReplyComments()
				.get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	/**
	 * Builds one reply row: display name, the comment it answers and its quoted text, the floor
	 * number, content, reply tags and the expand or collapse button.
	 */
	@Override
	public View getChildView(final int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		HolderChild holderChild;
		ReturnCommentDTO currentIndexComment = listInner.get(groupPosition)
				.getReplyComments().get(childPosition);
		
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.news_comment_list_child, null);
			holderChild = new HolderChild();
			holderChild.photo = (ImageView) convertView
					.findViewById(R.id.news_comment_list_photo_image);
			holderChild.name = (TextView) convertView
					.findViewById(R.id.news_comment_list_name);
			holderChild.to_name_child = (TextView) convertView
					.findViewById(R.id.to_name_child);
			holderChild.comment_text = (TextView) convertView
					.findViewById(R.id.comment_text);
			holderChild.to_name_comment_child = (TextView) convertView
					.findViewById(R.id.to_name_comment_child);
			holderChild.comment_news_time = (TextView) convertView
					.findViewById(R.id.comment_news_time);
			holderChild.my_comment_floor = (TextView) convertView
					.findViewById(R.id.my_comment_floor);
			holderChild.reply = (LinearLayout) convertView
					.findViewById(R.id.my_comment_list_reply);
			holderChild.content = (TextView) convertView
					.findViewById(R.id.news_comment_list_content);
			holderChild.btnContraction=(RelativeLayout)convertView.findViewById(R.id.btnContraction);
			holderChild.tvContraction=(TextView) convertView.findViewById(R.id.tvContraction);
			convertView.setTag(holderChild);
		} else {
			holderChild = (HolderChild) convertView
					.getTag();
		}

		String username = currentIndexComment.getUserName();
		String cityInfo=currentIndexComment.getLocation();
		// A missing location becomes an empty prefix, so names built below never start with
		// "null".
		if(cityInfo==null){
			cityInfo="";
		}
		boolean isAno = currentIndexComment.isAnonymous();
		// Anonymous commenters always show location plus the anonymous label; named users fall
		// back to location plus the no-nickname label only when the name is empty or equals the
		// anonymous label.
		if (isAno) {
			username = cityInfo + context.getString(R.string.none_name_person);
		} else {
			if (TextUtils.isEmpty(username)|| context.getString(R.string.none_name_person).equals(
								username)) {
				username = cityInfo + context.getString(R.string.none_nickname);
				
			}
		}
		
		// Looks up the comment this reply answers; a parent whose own parentId equals defaultid is
		// treated as no target, so the "replied to" line is hidden.
		ReturnCommentDTO hfdto = map.get(currentIndexComment.getParentId());
		if (hfdto != null
				&& hfdto.getParentId().equals(
						defaultid)) {
			hfdto = null;
		}
		if (hfdto != null) 
		{
			if (!TextUtils.isEmpty(hfdto.getUserName())) {
				String hfname = hfdto.getUserName();
				// Names over six characters keep the first five plus "...", so an eight-character
				// name shows as five characters and the dots.
				if(hfname.length()>6)
				{
					hfname=hfname.substring(0, 5)+"...";
				}
				holderChild.to_name_child.setText(hfname);
			} else
			{
				 String deaultname="";
				// With no parent name, the logged-in user sees their own replies labelled with
				// this row's location and the no-nickname label; everyone else gets the parent's
				// location and the anonymous label.
				if(ILoginService.getIntance().isUserLogin())
				{
					if(ILoginService.getIntance().getLoginUserId().equals(hfdto.getUserId()))
					{
						deaultname=cityInfo+context.getString(R.string.none_nickname);
					}else
					{
						deaultname=hfdto.getLocation()+context.getString(R.string.none_name_person);
					}
				}else 
				{
					  deaultname = hfdto.getLocation()+context.getString(R.string.none_name_person);
				}
				  if(deaultname.length()>6)
					{
					  deaultname=deaultname.substring(0, 5)+"...";
					}
				  holderChild.to_name_child.setText(deaultname);
			}
			// The first child that has a target gets grey content text (178, 178, 178); later
			// children are black.
			if (childPosition==0) {
				holderChild.content.setTextColor(Color.rgb(178, 178, 178));
			}else 
			{
				holderChild.content.setTextColor(Color.rgb(0, 0, 0));
			}
			holderChild.comment_text.setVisibility(View.VISIBLE);
			holderChild.to_name_child.setVisibility(View.VISIBLE);
			holderChild.to_name_comment_child.setVisibility(View.VISIBLE);
			holderChild.to_name_comment_child.setText(parser.replace_mycomment(
					hfdto.getContent(),
					holderChild.to_name_comment_child.getLineHeight()));
			holderChild.to_name_comment_child.getPaint().setFlags(
					Paint.UNDERLINE_TEXT_FLAG);
			if(username.length()>6)
			{
				username=username.substring(0, 5)+"...";
			}
		} else {
			holderChild.content.setTextColor(Color.rgb(0, 0, 0));
			holderChild.to_name_comment_child.setVisibility(View.INVISIBLE);
			holderChild.comment_text.setVisibility(View.INVISIBLE);
			holderChild.to_name_child.setVisibility(View.INVISIBLE);
		}

		Date date = currentIndexComment.getCommentTime();
		holderChild.comment_news_time.setText(DateUtils
				.setCommentReplyTime_NoYear(date,false));
		
		holderChild.name.setText(username.trim() + "");
		// Only replies whose parent id differs from defaultid get a floor number, counted from 1
		// within the group, and these rows use the narrower name width.
		if (!currentIndexComment.getParentId().equals(defaultid)) {
			holderChild.my_comment_floor.setVisibility(View.VISIBLE);
			holderChild.my_comment_floor.setText("" + (childPosition + 1));
			holderChild.name.setMaxWidth(maxpixels);
		} else {
			holderChild.name.setMaxWidth(maxpixels + 150);
			holderChild.my_comment_floor.setVisibility(View.INVISIBLE);
		}

		if (currentIndexComment.getContent() != null) {
			holderChild.content.setText(parser.replace_mycomment(
					currentIndexComment.getContent(),
					holderChild.content.getLineHeight()));
		} else {
			holderChild.content.setText("");
		}

		// The PostCommentDTO carries what the reply screen needs: this comment's id, the news id,
		// the author to reply to and the thread parent.
		PostCommentDTO dtoa = new PostCommentDTO();
		dtoa.setCommentId(currentIndexComment.getCommentId());
		dtoa.setNewId(getNewsId(groupPosition));

		String toUserId = currentIndexComment.getUserId();
		String ParentId = currentIndexComment.getGrandpaId();
		// When the grandparent id equals defaultid, the comment's own id becomes the parent for
		// the new reply.
		if (ParentId.equals(defaultid)) {
			ParentId = currentIndexComment.getCommentId();
		}
		dtoa.setToUserId(toUserId);
		dtoa.setParentId(ParentId);

		// ReturnBtListener reads these two tags, so both keys must stay in step with it; the
		// position array is {group, child}.
		holderChild.reply.setTag(R.id.scrollgridview_part_list, dtoa);
		holderChild.reply.setTag(R.id.scrollgridview_part_position, new Integer[] {
				groupPosition, childPosition });
		holderChild.reply.setOnClickListener(returnBtListener);
 		Boolean isExpand=hashMap_isExpand.get(groupPosition);
  		// The button appears on the third child only, and only for a group that has cached
  		// replies; it reads "展开" while the group is collapsed and is hidden once it is expanded.
  		if (childPosition==2 && cacheMap.containsKey(groupPosition)) {
			if (isExpand) {
					holderChild.btnContraction.setVisibility(View.GONE);
			} else {
					holderChild.tvContraction.setText("展开");
					holderChild.btnContraction.setVisibility(View.VISIBLE);
			}
		}else {
			holderChild.btnContraction.setVisibility(View.GONE);
		}
		
		// When expanded, the last child beyond the third shows "收起"; other children beyond the
		// third hide the button that a recycled view might have left showing.
		if (childPosition > 2
				&& isLastChild) {
				holderChild.tvContraction.setText("收起");
				holderChild.btnContraction.setVisibility(View.VISIBLE);
		}else if (childPosition > 2
				&& !isLastChild)  {
				holderChild.btnContraction.setVisibility(View.GONE);
		}
		final HolderChild child=holderChild;
		holderChild.btnContraction.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// The action is chosen by the button's current text, so the labels set above and
				// these checks must match exactly.
				if ("展开".equals(child.tvContraction.getText().toString())) {
					contraction(groupPosition, 1);
				}else if ("收起".equals(child.tvContraction.getText().toString())) {
					contraction(groupPosition, 2);
				}
			}
		});
		return convertView;
	}
	
	/**
	 * The parameter type shadows the field: 1 expands, 2 collapses, and any other value changes no
	 * flag but still refreshes the list.
	 */
	protected void contraction(int parentPosition,int type)
	{
		if (type == 1) {
			hashMap_isExpand.put(parentPosition, true);
		}else if (type == 2) {
			hashMap_isExpand.put(parentPosition, false);
		}
		notifyDataSetChanged();
		// The height message is queued rather than run directly, so the list is measured after
		// this call returns.
		if (this.type == 1) {
			handler.sendMessage(handler.obtainMessage(SET_EXLV_HEIGHT, listView));
		}
	}

	/**
	 * return child count;
	 */
	@Override
	public int getChildrenCount(int groupPosition) {
		// For a collapsed group that has cached replies, the count is 3, which hides every reply
		// after the third; otherwise it is the full reply count.
		int size = 0;
		if (listInner == null || listInner.size() == 0) {
			size = 0;
		} else {
			size = listInner.get(groupPosition).getReplyComments().size();
			if (cacheMap.containsKey(groupPosition)) {
				if (!hashMap_isExpand.get(groupPosition)) {
					size=3;
				}
			}
		}
		return size;

	}

	@Override
	public Object getGroup(int groupPosition) {
		return listInner.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return listInner.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		HolderGroup holderGroup;
		// Builds one top-level comment row: avatar, name, "评论了" target line, floor, time, content,
		// reply tags and location.
		ReturnCommentDTO currentIndexComment = listInner.get(groupPosition);
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.news_comment_list2, null);
			holderGroup = new HolderGroup();
			holderGroup.photo = (ImageView) convertView
					.findViewById(R.id.news_comment_list_photo_image);
			holderGroup.name = (TextView) convertView
					.findViewById(R.id.news_comment_name);
			holderGroup.comment_text = (TextView) convertView
					.findViewById(R.id.comment_text);
			holderGroup.to_below = (RelativeLayout) convertView
					.findViewById(R.id.to_below);
			holderGroup.to_name_content = (TextView) convertView
					.findViewById(R.id.to_name_content);
			holderGroup.my_comment_floor = (TextView) convertView
					.findViewById(R.id.my_comment_floor);
			holderGroup.my_comment_list_reply = (LinearLayout) convertView
					.findViewById(R.id.my_comment_list_reply);
			holderGroup.userLocation = (TextView) convertView
					.findViewById(R.id.userLocation);
			holderGroup.userLocationIcon = (ImageView) convertView.findViewById(R.id.userLocationIcon);
			holderGroup.comment_news_time = (TextView) convertView
					.findViewById(R.id.comment_news_time);
			holderGroup.content = (TextView) convertView
					.findViewById(R.id.news_comment_list_content);
			holderGroup.to_name = (TextView) convertView
					.findViewById(R.id.to_name);

			convertView.setTag(holderGroup);

			holderGroup.commentLine = convertView
					.findViewById(R.id.news_comment_list_line);
			// This width is set only when the row is first inflated; the no-target branch below
			// sets it again on every bind.
			holderGroup.name.setMaxWidth(maxpixels);

		} else {
			holderGroup = (HolderGroup) convertView
					.getTag();
		}

		if (groupPosition == 0) {
			holderGroup.commentLine.setVisibility(View.INVISIBLE);
		} else {
			holderGroup.commentLine.setVisibility(View.INVISIBLE);
		}

		// gotoMyPager reads this DTO back from the photo view's tag to open the commenter's page.
		holderGroup.photo.setTag(R.id.news_comment_list_photo_image, currentIndexComment);
		holderGroup.photo.setOnClickListener(gotoMyPager);

		String username = currentIndexComment.getUserName();
		String cityInfo=currentIndexComment.getLocation();
		if(cityInfo==null){
			cityInfo="";
			
		}
		boolean isAno = currentIndexComment.isAnonymous();
		// Anonymous rows load no photo URL, so the default head image is shown.
		if (isAno) {
			ImageLoader.load(context,
					holderGroup.photo, null, R.drawable.default_headdnew);
			username = cityInfo + context.getString(R.string.none_name_person);
			
		} else {
			ImageLoader.load(context,
					holderGroup.photo, currentIndexComment.getUserPhoto(),R.drawable.default_headdnew);
			if (TextUtils.isEmpty(username)	|| context.getString(R.string.none_name_person).equals(
								username)) {
				username = cityInfo + context.getString(R.string.none_nickname);
				
			}
		}

		// When the parent is top-level, parentIsTopLevel keeps the "评论了" label visible without
		// showing a target name or content.
		ReturnCommentDTO hfdto = map.get(currentIndexComment.getParentId());
		boolean parentIsTopLevel = false;
		if (hfdto != null
				&& hfdto.getParentId().equals(
						defaultid)) {
			hfdto = null;
			holderGroup.comment_text.setVisibility(View.VISIBLE);
			holderGroup.comment_text.setText(" 评论了  ");
			parentIsTopLevel = true;
		} else {
			holderGroup.comment_text.setText("  评论了  ");
		}
		// Here the target name is cut to five characters plus "..", while the commenter's own name
		// uses "...".
		if (hfdto != null) {
			holderGroup.comment_text.setVisibility(View.VISIBLE);
			holderGroup.to_name.setVisibility(View.VISIBLE);
			holderGroup.to_below.setVisibility(View.VISIBLE);
			holderGroup.to_name_content.setVisibility(View.VISIBLE);
			holderGroup.to_name.setText(hfdto.getUserName() + "  ");
			holderGroup.to_name_content.setText(parser.replace_mycomment(
					hfdto.getContent(),
					holderGroup.to_name_content.getLineHeight()));
			holderGroup.to_name_content.getPaint().setFlags(
					Paint.UNDERLINE_TEXT_FLAG);
			if (!TextUtils.isEmpty(hfdto.getUserName())) {
				String hfName = hfdto.getUserName();
				if (hfName.length() > 6) {
					hfName = hfName.substring(0, 5) + "..";
				}
				holderGroup.to_name.setText(hfName + " ");
			} else {
				String defaultName="";
				if(ILoginService.getIntance().isUserLogin())
				{
					if(ILoginService.getIntance().getLoginUserId().equals(hfdto.getUserId()))
					{
						defaultName=cityInfo+context.getString(R.string.none_nickname);
					}else
					{
						defaultName=hfdto.getLocation()+context.getString(R.string.none_name_person);
					}
				}else 
				{
					defaultName = hfdto.getLocation()+context.getString(R.string.none_name_person);
				}
				if (defaultName.length() > 6) {
					defaultName = defaultName.substring(0, 5) + "..";
				}
				holderGroup.to_name.setText(defaultName);
			}
			if (username.length() > 6) {
				username = username.substring(0, 5) + "...";
			}
		} else {
			holderGroup.to_below.setVisibility(View.VISIBLE);
			holderGroup.to_name_content.setVisibility(View.INVISIBLE);
			holderGroup.to_name.setVisibility(View.INVISIBLE);
			// Without a target, and when the parent is not a group-level comment, the name gets
			// the wider limit and the "评论了" label is hidden.
			if (!parentIsTopLevel) {
				holderGroup.name.setMaxWidth(maxpixels + 150);
				holderGroup.comment_text.setVisibility(View.INVISIBLE);
			} else {
				holderGroup.name.setMaxWidth(maxpixels);
			}
			holderGroup.comment_text.setText("  评论了  ");
		}
		// Every row sets its floor number, time and black text colour, so a recycled view keeps
		// none of the previous comment's.
		holderGroup.my_comment_floor.setText(groupPosition + 1 + "");
		holderGroup.comment_news_time.setText(DateUtils
				.setCommentReplyTime_NoYear(currentIndexComment.getCommentTime(),false) + " ");
		holderGroup.content.setTextColor(Color.rgb(0, 0, 0));

		holderGroup.name.setText(username + " ");

		holderGroup.content.setText(parser.replace_mycomment(
				currentIndexComment.getContent(),
				holderGroup.content.getLineHeight()));

		// The reply DTO is built by the same rule as in getChildView, and the grandparent id falls
		// back to this comment's id in the same way.
		PostCommentDTO dto = new PostCommentDTO();
		dto.setCommentId(currentIndexComment.getCommentId());
		dto.setNewId(getNewsId(groupPosition));
		String toUserId = currentIndexComment.getUserId();
		String ParentId = currentIndexComment.getGrandpaId();
		if (ParentId.equals(defaultid)) {
			ParentId = currentIndexComment.getCommentId();
		}
		dto.setParentId(ParentId);
		dto.setToUserId(toUserId);
		holderGroup.my_comment_list_reply
				.setTag(R.id.scrollgridview_part_list, dto);
		// A child position of -1 tells the reply screen that the reply is to the group comment
		// itself.
		holderGroup.my_comment_list_reply.setTag(R.id.scrollgridview_part_position,
				new Integer[] { groupPosition, -1 });

		holderGroup.my_comment_list_reply.setOnClickListener(returnBtListener);
		// The location row and icon are hidden with GONE when the value is empty, so they take no
		// space.
		String information = currentIndexComment.getGeographicInformation();
		if (!TextUtils.isEmpty(information)) {
			holderGroup.userLocation.setText(information);
			holderGroup.userLocation.setVisibility(View.VISIBLE);
			holderGroup.userLocationIcon.setVisibility(View.VISIBLE);
		} else {
			holderGroup.userLocation.setText("");
			holderGroup.userLocation.setVisibility(View.GONE);
			holderGroup.userLocationIcon.setVisibility(View.GONE);
		}
		return convertView;
	}

	/**
	 * Every group returns the same newsId given to the constructor.
	 */
	public String getNewsId(int groupPosition) {
		return newsId;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * Opens the reply screen only when the network is up; otherwise it shows a short toast saying
	 * the connection failed.
	 */
	class ReturnBtListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			if (NetworkUtils.isNetworkAvailable(context)) {

				PostCommentDTO dto = (PostCommentDTO) v
						.getTag(R.id.scrollgridview_part_list);
				Integer[] ints = (Integer[]) v
						.getTag(R.id.scrollgridview_part_position);
				int grouppostion = ints[0];
				int childposition = ints[1];
				// Any saved draft for this comment is passed in and then dropped from
				// oldContentMap, so the next open of the same comment starts empty.
				NewsCommentActivity.startActivityWithNameFromReply(context, dto,
						grouppostion, childposition, oldContentMap.get(dto.getCommentId()),true);
				// Stores the comment being replied to in a static field of NewsCommentListActivity
				// for that screen to use.
				NewsCommentListActivity.CachecommentId=dto.getCommentId();
				oldContentMap.remove(dto.getCommentId());
				DataCollectManager.collectDataByCurrentServiceType("0x0014", dto.getNewId());
			} else {
				Toast.makeText(context, "网络连接失败，请检查网络", Toast.LENGTH_SHORT).show();
			}
		}
	}

	private NewsBaseActivity context;
	private String newsId;
	private LayoutInflater layoutInflater;

	/**
	 * View holders are stored in each row's tag, so recycled rows skip findViewById; every field
	 * must be reset in each bind.
	 */
	public static class HolderChild {
		ImageView photo;// 评论人的头像
		TextView content;
		TextView name; // 评论人的名字
		TextView to_name_child;
		TextView comment_text;
		TextView to_name_comment_child; // 被回复评论的内容
		TextView comment_news_time; // 评论时间
		TextView my_comment_floor;
		LinearLayout reply;// 子评论回复按钮事件
		RelativeLayout btnContraction;
		TextView tvContraction;
	}

	public static class HolderGroup {
		ImageView photo;
		TextView to_name;
		TextView name;
		TextView comment_text; // 评论了
		LinearLayout my_comment_list_reply;
		RelativeLayout to_below;
		View commentLine;
		TextView my_comment_floor;
		TextView userLocation;
		ImageView userLocationIcon;
		TextView to_name_content;
		TextView comment_news_time;
		TextView content;
	}

	/**
	 * Does nothing when no user is logged in or when the comment is anonymous; the current user's
	 * own id opens their own page, and any other id opens the personal share page.
	 */
	public static void gotoPersonalPager(Context context, String userId, String userName, 
			String signature,String userPhoto,boolean isAnonymous) {
		String currentUserId = ContextDTO.getCurrentUserId();
		if (currentUserId != null) {
			if(!isAnonymous)
			{
				if (currentUserId.equals(userId)) {
					MyPersonalPagerReflction.gotoMyPager(context, userId,
							userName, userPhoto, signature,AppSystem.getInstance().getAppId());
				} else {
					SquareReflction.startPersonalShare(context, userId, userName,
							userPhoto, signature,AppSystem.getInstance().getAppId());
				}
			}
			
		} 
	}

	
	/**
	 * Created with the default constructor, so messages run on the looper of the thread that
	 * created the adapter.
	 */
	private  Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SET_EXLV_HEIGHT:
				Utils.setListViewHeightBasedOnChildren((ExpandableListView)msg.obj);
				break;
			}
		};
	};

	/**
	 * Empties the rows, drafts and id index, but leaves cacheMap and the expand flags as they are
	 * and does not notify the list view.
	 */
	public void clear()
	{
		if (listInner != null) {
			listInner.clear();
		}
		if (oldContentMap != null) {
			oldContentMap.clear();
		}
		if (map != null) {
			map.clear();
		}
		
	}
	/**
	 * Forwards the tagged commenter's id, name, photo and anonymous flag to gotoPersonalPager.
	 */
	private View.OnClickListener gotoMyPager = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			ReturnCommentDTO dto = (ReturnCommentDTO) v.getTag(
					R.id.news_comment_list_photo_image);
			String userId = dto.getUserId();
			String userName = dto.getUserName();
			String signature = dto.getUserName();
			String userPhoto = dto.getUserPhoto();
			boolean isAnonymous=dto.isAnonymous();
			gotoPersonalPager(context,userId,userName,signature
					,userPhoto,isAnonymous);
		}

	};
	/**
	 * Comment id to DTO for every top-level comment and reply in the last setData batch; the view
	 * builders use it to find the comment being answered.
	 */
	private Map<String, ReturnCommentDTO> map;
}
