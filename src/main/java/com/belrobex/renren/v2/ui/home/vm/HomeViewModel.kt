/*
 * Drives the home screen: it loads the category list, checks for a newer app build, downloads and
 * opens the APK, and reads server settings for ad and message intervals and drama unlock counts.
 * Requests go through launch with the shared repository, and results land in LiveData fields or in
 * static settings of other classes. downloadApk runs outside launch, reporting percentages through
 * progressEvent and starting the installer when the file is complete.
 */
package com.belrobex.renren.v2.ui.home.vm

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import androidx.lifecycle.MutableLiveData
import com.desi.loan.kilat.pro.money.base.SingleLiveEvent
import com.desi.loan.kilat.pro.money.utils.ToastUtils
import com.desi.loan.kilat.pro.money.utils.XLogUtils
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader
import com.belrobex.renren.R
import com.belrobex.renren.ui.igo.duanju.DramaDetailActivity
import com.belrobex.renren.v2.task.MsgRedLoopTask
import com.belrobex.renren.v2.ui.home.api.resp.CheckUpdateResp
import com.belrobex.renren.v2.ui.home.api.resp.MovieCategory
import com.belrobex.renren.v2.utils.AppUtils
import com.belrobex.renren.v2.utils.storage.WhaleStorage
import com.belrobex.renren.v2.widget.ad.FeedAdView
import com.belrobex.renren.v2.widget.ad.InsertAdHelper
import java.io.File

class HomeViewModel(app: Application) : BaseHomeViewModel(app) {

    /**
     * Stays null until a load succeeds, and loadHomeDataIfEmpty relies on this to decide whether
     * to fetch.
     */
    val homeListLiveData = MutableLiveData<List<MovieCategory>>()
    val stateLiveData = MutableLiveData<Any>()

    val updateEvent = SingleLiveEvent<CheckUpdateResp>()
    val progressEvent = SingleLiveEvent<Int>()

    /**
     * Returns true when it started a load and false when data is present; after a failed load the
     * value is still null, so the next call tries again.
     */
    fun loadHomeDataIfEmpty(): Boolean {
        if (homeListLiveData.value == null) {
            loadHomeData()
            return true
        }
        return false
    }

    fun checkUpdate() {
        launch({
            repository.fetchCheckUpdate()?.also { resp ->
                if (AppUtils.versionCode(getApplication()) < resp.version) {
                    if (resp.apkUrl.isNotEmpty()) {
                        updateEvent.value = resp
                    }
                }
            }
        })
    }

    fun downloadApk(url: String) {
        ToastUtils.show(R.string.downloading)
        // A timestamp name gives each download a new file in the WhaleStorage directory.
        val path = File(WhaleStorage.getWhaleDir(), System.currentTimeMillis().toString() + ".apk").absolutePath
        FileDownloader.getImpl()
            .create(url)
            .setPath(path)
            .setListener(object : FileDownloadListener() {
                override fun pending(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {}
                override fun progress(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
                    // postValue works from any thread the listener calls on; for example, 512 of
                    // 2048 bytes gives 0.25 * 100 = 25.
                    progressEvent.postValue((soFarBytes.toFloat() / totalBytes * 100).toInt())
                }

                override fun completed(task: BaseDownloadTask) {
                    progressEvent.postValue(100)
                    val apk = File(path)
                    XLogUtils.log("${Thread.currentThread().name}  url：$url")
                    XLogUtils.log("${Thread.currentThread().name}  下载完成：${apk.absolutePath}")
                    // 安装
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                        // From Android N a file Uri cannot be handed to another app, so a
                        // FileProvider content Uri is used; its authority must match the provider
                        // declared in the manifest.
                        val contentUri = FileProvider.getUriForFile(
                                getApplication(),
                                "${getApplication<Application>().packageName}.myFileProvider",
                                apk)
                        intent.setDataAndType(contentUri, "application/vnd.android.package-archive")
                    } else {
                        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive")
                    }
                    startActivity(intent)
                }

                override fun paused(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {}
                override fun error(task: BaseDownloadTask, e: Throwable) {}
                override fun connected(task: BaseDownloadTask, etag: String?, isContinue: Boolean, soFarBytes: Int, totalBytes: Int) {
                }

                override fun retry(task: BaseDownloadTask, ex: Throwable, retryingTimes: Int, soFarBytes: Int) {
                }

                override fun blockComplete(task: BaseDownloadTask) {}

                override fun warn(task: BaseDownloadTask) {
                }

            }).start()
    }

    fun fetchAdTime() {
        launch({
            repository.fetchAdTime()?.also { resp ->
                if (resp.screen > 0) {
                    InsertAdHelper.setInterval(resp.screen * 1000)
                }
                if (resp.msgSecond > 0) {
                    MsgRedLoopTask.setInterval(resp.msgSecond * 1000)
                }
                // Unlike the two above, info is applied without a positive check, so 0 sets the
                // feed interval to 0.
                FeedAdView.setInterval(resp.info * 1000)
            }
        })
    }

    fun loadDjUnlockCount() {
        launch({
            repository.fetchDjUnlockCount()?.also { resp ->
                if (resp.unlockNum != 0) DramaDetailActivity.unlockCount = resp.unlockNum
                if (resp.freeNum != 0) DramaDetailActivity.unlockEpisodeLimit = resp.freeNum
            }
        })
    }

    fun loadHomeData() {
        launch({
            // A null response leaves homeListLiveData unchanged; only the error path clears
            // dataLiveData for observers.
            repository.fetchHomeData()?.also { homeListLiveData.value = it }
        }, error = {
            dataLiveData.value = null
        })
    }

}
