/*
 * Feeds the default news list of a PartDTO into a list view as card rows. setDataList must supply
 * the PartDTO before the list view asks for counts or rows, because every item lookup goes through
 * it. getView inflates a row only when no recycled view is given and caches its child views in a
 * ViewHolder. Each row then gets its title, time, a thumbnail address sized to the screen, the
 * read, top, audio, video and comment markers, and limit icons taken from the parsed JSON groups.
 * The adapter also listens for page selection and passes the selected index on to an
 * IRefreshCurrentIndex.
 */
package com.jh.news.v4;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.common.image.ImageLoader;
import com.jh.common.utils.CellphonePropertiesUtils;
import com.jh.common.utils.DateUtils;
import com.jh.news.news.adapter.ViewPagerAdapter;
import com.jh.news.news.db.NewsPraiseStepDBHelper;
import com.jh.news.news.model.ReturnNewsDTO;
import com.jinher.commonlib.R;

import java.util.List;

//卡片界面数据适配器
public class HomeCardDataAdapter extends BaseAdapter implements TurnHotNewsViewPagerListener.IDoTaskTurnOnPageSelected, ViewPagerAdapter.ILoadProNextPartInfo {
    private Context context;
    private TurnViewPager pager;
    private PartDTO part;
    /**
     * Localised suffix added after the view count in the browse text.
     */
    private String numberperson;
    private boolean isHideCommentCount = false;
    /**
     * Thumbnail width in pixels requested from the image server: the full screen width.
     */
    private int imgWidth;
    private int imgHeight;

    /**
     * The Handler argument is not stored.
     */
    public HomeCardDataAdapter(Context context, Handler handler) {
        this.context = context;
        numberperson = context.getString(R.string.persontohaveseenorread);
        CellphonePropertiesUtils.Screen screenPix = CellphonePropertiesUtils.getScreenPix(context);
        imgWidth = screenPix.widthPixels ;
        // Keeps a 1.8:1 aspect ratio with the fraction truncated, e.g. width 1080 gives 600 and
        // width 720 gives 400.
        imgHeight = (int) (imgWidth / 1.8);
    }

    @Override
    public int getCount() {
        // Throws if setDataList has not run yet, because part is still null.
        return part.getDefaultNews().size();
    }

    @Override
    public Object getItem(int position) {
        return part.getDefaultNews().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public TurnViewPager getPager() {
        return this.pager;
    }

    /**
     * Holds the looked-up child views so that a recycled row skips the findViewById calls.
     */
    class ViewHolder {
        TextView tv_title;
        TextView tv_Browse;
        TextView tv_time;
        ImageView iv_icon;
        ImageView ontop;
        ImageView imgAudio;
        ImageView imgVideo;
        ImageView review;
        TextView comment_count;
        ImageView imggold;
        ImageView imgjurisdiction;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.card_list_item, null);
            viewHolder.tv_title = (TextView) convertView
                    .findViewById(R.id.tv_title);
            viewHolder.tv_Browse = (TextView) convertView
                    .findViewById(R.id.tv_Browse);
            viewHolder.tv_time = (TextView) convertView
                    .findViewById(R.id.tv_time);
            viewHolder.iv_icon = (ImageView) convertView
                    .findViewById(R.id.tv_icon);
            viewHolder.ontop = (ImageView) convertView
                    .findViewById(R.id.ontop);
            viewHolder.imgAudio = (ImageView) convertView
                    .findViewById(R.id.imgAudio);
            viewHolder.imgVideo = (ImageView) convertView
                    .findViewById(R.id.imgVideo);
            viewHolder.review = (ImageView) convertView
                    .findViewById(R.id.review);
            viewHolder.comment_count = (TextView) convertView
                    .findViewById(R.id.comment_count);
            viewHolder.imgjurisdiction = (ImageView) convertView.findViewById(R.id.imgjurisdiction);
            viewHolder.imggold = (ImageView) convertView.findViewById(R.id.imggold);
            // The holder goes into the view's tag; the else branch reads it back when the view is
            // reused.
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ReturnNewsDTO newsDTO = part.getDefaultNews().get(
                position);

        viewHolder.tv_title.setText(newsDTO.getTitle());
        viewHolder.tv_Browse.setText(newsDTO.getViewCount()
                + numberperson);
        viewHolder.tv_Browse.setVisibility(View.GONE);

        viewHolder.tv_time.setText(DateUtils
                .setCommentReplyTime_NoYear(newsDTO.getCreatedDate(),false));
        // 网络图片
        String path = newsDTO.getNewsPhoto();
        // A null or empty photo path hides the image view entirely.
        if (path != null && path.length() > 0) {
            viewHolder.iv_icon.setVisibility(View.VISIBLE);
            String imgShow = null;
            try {
                // 把原图地址改成按屏幕宽度取缩略图的地址
                String[] sbs = path.split("=");
                int lastindex = sbs[0].lastIndexOf("/");
                String common = sbs[0].substring(0, lastindex);
                imgShow = common + "/GetImageThumbnail"
                        + "?imgURL=" + sbs[1] + "&width=" + imgWidth
                        + "&height=" + imgHeight;

            } catch (Exception ex) {
                // A path with no "=" or no "/" throws here, leaving imgShow null, so the loader
                // gets an empty address and shows the placeholder drawable.
                ex.printStackTrace();
            }
            ImageLoader.load(context,viewHolder.iv_icon,imgShow != null ? imgShow: "",R.drawable.placeholder_u7_normal);

        } else {
            viewHolder.iv_icon.setVisibility(View.GONE);
        }
        // 如果文章做了置顶处理，则显示置顶标签
        if (newsDTO.getOnTop() == 1) {
            viewHolder.ontop.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ontop.setVisibility(View.GONE);
        }
        // 已读的文章标题为灰色，未读为黑色
        if (newsDTO.getStatus() == 4
                || NewsPraiseStepDBHelper.getInstance().isRead(
                newsDTO.getNewsId())) {
            viewHolder.tv_title.setTextColor(Color.parseColor("#999999"));
        } else {
            viewHolder.tv_title.setTextColor(Color.parseColor("#333333"));
        }

        // 1有声 2有视频 4有声有视频
        if (newsDTO.getPublishMethod() == 1) {
            viewHolder.imgAudio.setVisibility(View.VISIBLE);
            viewHolder.imgVideo.setVisibility(View.GONE);
        } else if (newsDTO.getPublishMethod() == 2) {
            viewHolder.imgVideo.setVisibility(View.VISIBLE);
            viewHolder.imgAudio.setVisibility(View.GONE);
        } else if (newsDTO.getPublishMethod() == 4) {
            viewHolder.imgAudio.setVisibility(View.VISIBLE);
            viewHolder.imgVideo.setVisibility(View.VISIBLE);
        } else {
            viewHolder.imgAudio.setVisibility(View.GONE);
            viewHolder.imgVideo.setVisibility(View.GONE);
        }

        //评论数
        if(this.isHideCommentCount){
            viewHolder.comment_count.setVisibility(View.GONE);
            viewHolder.review.setVisibility(View.GONE);
        }else{
            String count = null;
            if (newsDTO.getCommentCount() == 0) {
                viewHolder.comment_count.setVisibility(View.GONE);
                viewHolder.review.setVisibility(View.GONE);
            } else {
                viewHolder.comment_count.setVisibility(View.VISIBLE);
                viewHolder.review.setVisibility(View.VISIBLE);
                // E.g. 1500 comments shows "999+" and 42 shows "42".
                if (newsDTO.getCommentCount() > 999) {
                    count = "999+";
                }
                if (newsDTO.getCommentCount() <= 999
                        && newsDTO.getCommentCount() > 0) {
                    count = newsDTO.getCommentCount() + "";
                }
                viewHolder.comment_count.setText(count);
            }
        }
        // Runs last so the limit icons are set on every row, including recycled ones.
        checkLimitType(viewHolder, newsDTO);
        return convertView;
    }

    /**
     * The gold icon is shown only when the parsed gold group list is non-empty, and the permission
     * icon only when the authority group list is non-empty; a null DTO or a null or empty list
     * hides the icon.
     */
    private void checkLimitType(ViewHolder viewHolder, ReturnNewsDTO newsDTO) {
        if (newsHasGoldLimit(newsDTO)) {
            viewHolder.imggold.setVisibility(View.GONE);
        } else {
            viewHolder.imggold.setVisibility(View.VISIBLE);
        }

        if (newsHasJurisdictionLimit(newsDTO)) {
            viewHolder.imgjurisdiction.setVisibility(View.GONE);
        } else {
            viewHolder.imgjurisdiction.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns true when there is no authority group at all: a null DTO, or a parsed list that is
     * null or empty. The JSON may be parsed twice per call.
     */
    private boolean newsHasJurisdictionLimit(ReturnNewsDTO newsDTO) {
        return newsDTO == null ||
                newsDTO.getAuthorityGroupFromJson() == null ||
                newsDTO.getAuthorityGroupFromJson().size() == 0;
    }

    /**
     * Returns true when there is no gold group, using the same test as newsHasJurisdictionLimit.
     */
    private boolean newsHasGoldLimit(ReturnNewsDTO newsDTO) {
        return newsDTO == null ||
                newsDTO.getGoldGroupFromJson() == null ||
                newsDTO.getGoldGroupFromJson().size() == 0;
    }

    /**
     * Only swaps the data source; redrawing the list is left to the caller.
     */
    public void setDataList(PartDTO partDTO) {
        this.part = partDTO;
    }

    public PartDTO getDataList() {
        return this.part;
    }

    /**
     * Passes the selected page index on to the refresh listener if one is set; the list argument
     * is not used.
     */
    @Override
    public <T> void doTask(List<T> list, int index) {
        if(null != refreshCurrent){
            refreshCurrent.refreshCurrent(index);
        }
    }

    /**
     * Callback that receives the index of the newly selected page.
     */
    public interface IRefreshCurrentIndex{
        void refreshCurrent(int position);
    }

    private IRefreshCurrentIndex refreshCurrent;

    public IRefreshCurrentIndex getRefreshCurrent() {
        return refreshCurrent;
    }

    public void setRefreshCurrent(IRefreshCurrentIndex refreshCurrent) {
        this.refreshCurrent = refreshCurrent;
    }

    @Override
    public void loadPart(int pageIndex,View view){
    }

    public List<ReturnNewsDTO> getList() {
        // Requires part to be set; gives the default news list as held, which may be null.
        return part.getDefaultNews()!=null?part.getDefaultNews():null;
    }
}
