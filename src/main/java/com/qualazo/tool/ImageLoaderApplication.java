/*
 * Sets up process-wide services at start-up: the voice player, then one global image loader. The
 * loader's placeholder image and disk cache folder depend on two stored settings. The loader must
 * be initialized here, before any screen asks it to display an image.
 */
package com.qualazo.tool;

import android.app.Application;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Handler;

import com.alex.voice.SPlayer;
import com.qualazo.once.tw.R;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;

public class ImageLoaderApplication extends Application {

	@Override
	public void onCreate() {

		super.onCreate();
		// The player gets the application object, which lives as long as the process.
		SPlayer.init(this);
		int needfull;
		// The settings stay private to this app on every Android version.
		SharedPreferences appsp = getSharedPreferences("thsre", MODE_MULTI_PROCESS);
		// The stored picture-set number plus one names the cache folder: the default 1 gives
		// "/bbt/picture/2/", so each picture set keeps its own disk cache.
		int whichpics=appsp.getInt("whichpics",1)+1;
		// The default of 1 means an unset value picks picback.
		needfull=(Integer) SharedPreferencesUtils.get(this.getApplicationContext(),"needfull",1);
		int picbac;
		// needfull 0 picks lingxi and any other value picks picback. The chosen image shows while
		// loading, for an empty URI and on failure.
		if(needfull==0){
			 picbac=R.drawable.lingxi;
		}else {
			 picbac = R.drawable.picback;
		}


		File cacheDir = StorageUtils.getOwnCacheDirectory(getApplicationContext(), "/bbt/picture/"+whichpics+"/");

		// RGB_565 uses two bytes per pixel instead of four and has no alpha. The Handler is
		// created here in onCreate on the main thread, so it posts to the main looper.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(picbac)
				.showImageForEmptyUri(picbac)
				.showImageOnFail(picbac)
				.resetViewBeforeLoading(false)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.considerExifParams(false)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.handler(new Handler()).build();

		// Create global configuration and initialize ImageLoader with this
		// configuration
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				getApplicationContext())
				.threadPoolSize(5)
				.tasksProcessingOrder(QueueProcessingType.FIFO)
				.denyCacheImageMultipleSizesInMemory()
				.memoryCache(new LruMemoryCache(2 * 1024 * 1024))  //自定义的内存缓存
				.memoryCacheSizePercentage(13)   //自定义占用的空间大小（百分比）
				.diskCache(new UnlimitedDiskCache(cacheDir))       //自定义的磁盘缓存地址
				.diskCacheFileNameGenerator(new HashCodeFileNameGenerator())  //设置生成的文件名（hashcode）
				.imageDownloader(new BaseImageDownloader(this, 700, 1000))
				.defaultDisplayImageOptions(options)
				.writeDebugLogs()
				.build();
		// ImageLoader is a process-wide singleton. This configuration gives it five threads taking
		// tasks first in, first out, one cached size per image in memory, an unlimited disk cache
		// named by URI hash code, and download timeouts of 700 ms to connect and 1000 ms to read.
		ImageLoader.getInstance().init(config);

	}

}
