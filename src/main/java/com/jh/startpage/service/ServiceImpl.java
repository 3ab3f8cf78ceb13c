/*
 * Manages an Activity's start page: the saved theme index, the downloaded start image and the app
 * icon string, all kept in SharedPreferences and local files. The GetFaceTask success callback
 * saves the face style and compares the server's start image URL with the one stored under
 * "appPackFaceStartImgUrl". It downloads the image when the URL changed or the cached file is
 * missing or empty. setStartPagerImg later shows that image as the window background. It tries the
 * cache file first, then a copy in the app files directory, then a bundled drawable.
 */
package com.jh.startpage.service;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;

import com.jh.app.util.BaseActivityTask;
import com.jh.app.util.ImageFactory;
import com.jh.common.about.service.AppPackFaceStartImgDTO;
import com.jh.common.about.service.GetFaceTask;
import com.jh.common.app.application.AppSystem;
import com.jh.common.app.util.CommonUtils;
import com.jh.common.app.util.Md5Util;
import com.jh.common.cache.FileCache;
import com.jh.common.download.DownloadListener;
import com.jh.common.download.DownloadService;
import com.jh.common.hardware.HardwareInfo;
import com.jh.net.NetStatus;
import com.jh.persistence.file.FileUtil;
import com.jh.startpage.interfaces.IAddResult;
import com.jh.startpage.net.task.GetAppIcon;
import com.jinher.commonlib.R;

import java.io.File;

/**
 * 启动页相关服务
 */
public class ServiceImpl {
    /**启动页图片*/
	private final String startImg = "startImg";
	/**
	 * Maps a URL to a local path in the IMAGE category, so the path a download writes is the same
	 * path setStartPagerImg reads back.
	 */
	private FileCache fileCache;



	/**
	 * Used for preferences, the network check and the window whose background is set.
	 */
	private Activity context;

	public ServiceImpl(Activity context) {

		fileCache = FileCache.getInstance(context);
		this.context = context;
		
	}

	/**
	 * Only success is overridden; the caller runs the returned task and this callback reacts to
	 * the server's reply.
	 */
	public GetFaceTask getGetStartFaceTask() {
		return new GetFaceTask() {

			// 备份
			@Override
			public void success(AppPackFaceStartImgDTO reponse) {
				short faceStyle = reponse.getFaceStyle();
				String startPageUrl = reponse.getStartPageUrl();
				// Only values 1 to 5 are saved (see setFaceStyle), so other values leave the
				// current theme.
				setFaceStyle(faceStyle);
				// The literal text "null" is treated the same as a missing URL.
				if (startPageUrl!=null&&startPageUrl.length()>0&&!startPageUrl.equals("null")) {//如过不为空
					SharedPreferences sp = context.getSharedPreferences("FACEIMGURL", Activity.MODE_PRIVATE);
					String oldImageUrl = sp.getString("appPackFaceStartImgUrl", "");
					
					String saveLocation = null;
					// saveLocation stays null when no earlier URL was stored.
					if (oldImageUrl!=null&&oldImageUrl.length()>0&&!oldImageUrl.equals("null")) {//如果上个启动页面不为空
						saveLocation = fileCache.getLocalFileAbsoluteName(
								oldImageUrl, FileCache.FileEnum.IMAGE);
					}
					

					// The stored URL defaults to "", so on first run a real URL never matches and
					// the else branch downloads.
					if (oldImageUrl.equals(startPageUrl)) {//判断两个API接口出来的是否一样

						File oldImage = new File(saveLocation);
						// Same URL: download again only if the cached file is missing or empty.
						if (oldImage == null || !oldImage.exists()||oldImage.length()<=0) {
							loadAppPackFaceStartImg(startPageUrl);
						}

					} else {
						// Copies the current image into the files directory under the MD5 of
						// "CPlusImg" before the new download starts.
						FileUtil.copyFile(saveLocation, AppSystem.getInstance().getContext().getFilesDir()+"/"+Md5Util.getMD5Str("CPlusImg")+".jpg");
						// Passing the old URL lets the download callback delete the old cached
						// file once the new one is saved.
						loadAppPackFaceStartImg(startPageUrl,oldImageUrl);
					}
					
				}

			}
		};
	}

	/**
	 * 加载启动页
	 */
	private void loadAppPackFaceStartImg(String startPageUrl) {
		// With both URLs equal, the success branch skips the preference write, the copy and the
		// delete, so this only refills the cache file.
		loadAppPackFaceStartImg(startPageUrl, startPageUrl);
	}

	protected void loadAppPackFaceStartImg(final String startPageUrl,
			final String oldStringUrl) {
		// When offline nothing is downloaded and nothing is retried here.
		if (NetStatus.hasNet(context)) {
			final String saveLocation = fileCache.getLocalFileAbsoluteName(
					startPageUrl, FileCache.FileEnum.IMAGE);
			DownloadService.getInstance().executeDownloadTask(startPageUrl,
					saveLocation, new DownloadListener() {
						@Override
						public void setDownloadedSize(float downloadedSize) {

						}

						@Override
						public void setDownAllSize(float downLoadAllSize) {

						}

						@Override
						public void success(String srcUrl, String saveLocation) {

							File fileGif = new File(saveLocation);
							// Only an existing, non-empty file counts as a good download.
							if (fileGif != null && fileGif.exists()&&fileGif.length()>0) {
								// The new URL is stored only after a good file exists, so a failed
								// download leaves the old URL and the next reply tries again.
								if (!startPageUrl.equals(oldStringUrl)) {
									SharedPreferences sp = context.getSharedPreferences("FACEIMGURL", Activity.MODE_PRIVATE);
									SharedPreferences.Editor editor = sp
											.edit();
									editor.putString(
											"appPackFaceStartImgUrl",
											startPageUrl);
									editor.commit();
									
									
									// This is the same path setData_Data_Path checks as the
									// fallback image.
									FileUtil.copyFile(saveLocation, AppSystem.getInstance().getContext().getFilesDir()+"/"+Md5Util.getMD5Str(startImg)+".jpg");

									// 新的文件存下来删除老文件
									if (!oldStringUrl.equals("")) {	
										File oldImage = new File(fileCache.getLocalFileAbsoluteName(oldStringUrl, FileCache.FileEnum.IMAGE));
										if (oldImage != null) {
											oldImage.delete();
										}
									}
									
								}
							}

						}

						// Failures are ignored; the stored URL is unchanged.
						@Override
						public void failed(String srcUrl, Exception e) {

						}
					});
		}
	}

	public BaseActivityTask getGetAppIconTask() {
		return new GetAppIcon(context, new IAddResult() {

			@Override
			public void success(Object object) {
				// String.valueOf turns a null result into the text "null", which passes the
				// emptiness check below.
				String appIcon = String.valueOf(object);
				if (!TextUtils.isEmpty(appIcon)) {
					SharedPreferences sp = context.getSharedPreferences("shareappicon", Activity.MODE_PRIVATE);
					SharedPreferences.Editor editor = sp.edit();
					editor.putString("shareappicon", appIcon);
					editor.commit();
				}
			}

			@Override
			public void fail(Object object) {

			}

		});
	}
	
	

	enum AppStateEnum {
		Stop, Enable, Verification ,sdafdsaf;

	}
	
	/**
	 * 设置启动页如果有访问网络下载图片没有设置为默认值
	 */
	public void setStartPagerImg() {
		// Becomes true only when some bitmap was set as the background.
		boolean falg = true;
		String saveLocation = "";
		
		SharedPreferences sp = context.getSharedPreferences("FACEIMGURL", Activity.MODE_PRIVATE);
		String ImageUrl = sp.getString("appPackFaceStartImgUrl", "");
		SharedPreferences.Editor editor = sp.edit();
		// Copies the current start image URL to "appPackFaceCPlusImgUrl" before any image is
		// chosen.
		editor.putString("appPackFaceCPlusImgUrl", ImageUrl);
		editor.commit();

		// Fallback order: cached file for the stored URL, then the files-directory copy, then the
		// bundled drawable.
		if (!ImageUrl.equals("")) {
			String saveLocation_sd = FileCache.getInstance(context)
					.getLocalFileAbsoluteName(ImageUrl,
							FileCache.FileEnum.IMAGE);
			File Image = new File(saveLocation_sd);
			if (Image != null && Image.exists() && Image.length()>0) {
				falg = setBackground(saveLocation_sd);
				saveLocation = saveLocation_sd;
			} else {
				saveLocation = setData_Data_Path();
				falg = setBackground(saveLocation);
			}

		} else {
			saveLocation = setData_Data_Path();
			falg = setBackground(saveLocation);
		}
		// No image could be decoded, so the bundled drawable is shown and its resource id is saved
		// under "defaultImage".
		if (falg == false) {
			context.getWindow().setBackgroundDrawableResource(
					R.drawable.activity_loading_first);
			editor.putInt("defaultImage",
					R.drawable.activity_loading_first);
			editor.commit();
		}

	}
	/**
	 * 获取下载的启动页的路由 <br>
	 * 
	 * @return String
	 */
	private String setData_Data_Path() {
		// Same path the download callback copies the new image to.
		String Data_Data = AppSystem.getInstance().getContext().getFilesDir()+"/"+Md5Util.getMD5Str(startImg)+".jpg";//一个上线版本的保存地址
		File Imag = new File(Data_Data);
		if (Imag != null && Imag.exists() && Imag.length()>0) {
			return Data_Data;
		} else {
			// A null return makes setBackground return false, which leads to the drawable
			// fallback.
			return null;
		}

	}
	/**
	 * 功能描述： 设置启动页图片 <br>
	 * 
	 * @return boolean
	 */
	private boolean setBackground(final String saveLocation) {
		boolean falg = false;
		if (saveLocation != null) {
			HardwareInfo hardwareInfo = new HardwareInfo(context);
			// Twice the screen size is passed as the size bound, e.g. 1080x1920 gives 2160x3840.
			Bitmap bitmap = ImageFactory.getFileBitmapNoException(
					saveLocation, hardwareInfo.getScreenWidth() * 2,
					hardwareInfo.getScreenHeight() * 2, context);
			if (bitmap != null) {
				BitmapDrawable drawable = new BitmapDrawable(bitmap);
				context.getWindow().setBackgroundDrawable(drawable);
				falg = true;
			}
		}
		return falg;
	}
	
	
	/**
	 * 功能描述：获取主题风格 <br>
	 * 
	 * @return int
	 */
	public int getThemeId(Context context) {
		// Codes 1 to 5 pick a colour style, and any other code, such as 0, falls back to the red
		// style.
		int code = CommonUtils.getThemeIndex(context);
		int themeId;
		switch (code) {
		case 1:
			themeId = R.style.ThemeRed_squ;
			break;
		case 2:
			themeId = R.style.ThemeGreen_squ;
			break;
		case 3:
			themeId = R.style.ThemeBlue_squ;
			break;
		case 4:
			themeId = R.style.ThemeBlack_squ;
			break;
		case 5:
			themeId = R.style.ThemeWhite_squ;
			break;
		default:
			themeId = R.style.ThemeRed_squ;
			break;

		}
		return themeId;
	}

	/**
	 * 功能描述：设置主题风格 <br>
	 */
	protected void setFaceStyle(short faceStyle) {
		// Keeps the saved index inside the range that getThemeId maps to distinct styles.
		if (faceStyle >= 1 && faceStyle <= 5) {
			CommonUtils.saveThemeIndex(context, faceStyle);
		}
	}


}
