/*
 * Social strip for a museum page, inflated from museum_social_group, showing comment, like and
 * collect counts, three user avatars and a users-info area. The two-argument constructor inflates
 * the layout and finds these children. Callers fill in the counts and avatars and register up to
 * four callbacks, one per tappable area. onClick maps the id of a clicked child to the matching
 * callback and skips callbacks that are not set; it takes effect only for children that have this
 * view set as their click listener.
 */
package com.ixlanor.botrip.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixlanor.botrip.R;

import java.util.List;

/**
 * @Description :博物馆社交页的控件
 * 
 */
public class MuseumSocialView extends LinearLayout implements View.OnClickListener{
    /**
     * Callbacks for the four tappable areas; each stays null until its setter is called.
     */
    GoUsersInfo goUsersInfo;
    GoUsersComment goUsersComment;
    GoUsersLikes goUsersLikes;
    GoUsersCollect goUsersCollect;
    private TextView tv_commentnum, tv_likenum,tv_collectnum;
    private ImageView iv_userimg1, iv_userimg2, iv_userimg3;
	private LinearLayout ll_usersinfo;

    public MuseumSocialView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.museum_social_group,
                this, true);

        tv_commentnum = (TextView) findViewById(R.id.tv_commentnum);
        tv_likenum = (TextView) findViewById(R.id.tv_likenum);
        tv_collectnum = (TextView) findViewById(R.id.tv_collectnum);
        iv_userimg1 = (ImageView) findViewById(R.id.iv_userimg1);
        iv_userimg2 = (ImageView) findViewById(R.id.iv_userimg2);
        iv_userimg3 = (ImageView) findViewById(R.id.iv_userimg3);
        ll_usersinfo = (LinearLayout) findViewById(R.id.ll_usersinfo);

    }

    public MuseumSocialView(Context context) {
        super(context);
    }

    public MuseumSocialView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setTitleAndDepict(String title, String des) {

    }

    /**
     * 设置头像
     */
    public void setUserImg(List<Bitmap> bmps) {
        // Reads indexes 0 to 2 in order, so bmps needs at least three entries; with a list of two,
        // the first two avatars are set and get(2) then throws IndexOutOfBoundsException.
        iv_userimg1.setImageBitmap(bmps.get(0));
        iv_userimg2.setImageBitmap(bmps.get(1));
        iv_userimg3.setImageBitmap(bmps.get(2));

    }

    /**
     * Counts arrive as strings and are shown verbatim, so any number formatting is up to the
     * caller.
     */
    public void setInteractionInfo(String commentNum, String likeNum,
                                   String collectNum) {
        tv_commentnum.setText(commentNum);
        tv_likenum.setText(likeNum);
        tv_collectnum.setText(collectNum);

    }
    
	  /**
	    * 去往用户界面
	    * */
	 public interface GoUsersInfo{
		 public void onClick(View v);
	 }
	  public void setGoUsersInfoListener(GoUsersInfo listener){
		  this.goUsersInfo = listener;
	  }
	  
	  /**
	    * 去往评论界面
	    * */
	 public interface GoUsersComment{
		 public void onClick(View v);
	 }
	  public void setGoUsersCommentListener(GoUsersComment listener){
		  this.goUsersComment = listener;
	  }
	  
	  /**
	    * 去往点赞界面
	    * */
	 public interface GoUsersLikes{
		 public void onClick(View v);
	 }
	  public void setGoUsersLikesListener(GoUsersLikes listener){
		  this.goUsersLikes = listener;
	  }
	  
	  /**
	    * 去往收藏界面
	    * */
	 public interface GoUsersCollect{
		 public void onClick(View v);
	 }
	  public void setGoUsersCollectListener(GoUsersCollect listener){
		  this.goUsersCollect = listener;
	  }

	 
	@Override
	public void onClick(View v) {
		// Each count TextView leads to its own callback and the ll_usersinfo container to the user
		// callback; any other id does nothing.
		switch (v.getId()) {
		case R.id.tv_commentnum:
			if (goUsersComment != null) {
				goUsersComment.onClick(v);
			}
			break;
		case R.id.tv_likenum:
			if (goUsersLikes != null) {
				goUsersLikes.onClick(v);
			}
			break;
		case R.id.tv_collectnum:
			if (goUsersCollect != null) {
				goUsersCollect.onClick(v);
			}
			break;
		case R.id.ll_usersinfo:
			if (goUsersInfo != null) {
				goUsersInfo.onClick(v);
			}
			break;
		}
		
	}
}
