/*
 * A debug fragment that builds a column of buttons at runtime, each opening a developer tool: a
 * database inspector, an editor for the H5 base address, a notification dialog and permission
 * check, and a code scanner whose result is printed. onViewCreated wires the URL "go" button and
 * then calls addButtons, which subclasses can override to change the set. Every button goes
 * through addButton and every message through showText, and both use the binding that
 * onCreateFragmentView inflates, so neither may run before it. showText appends timestamped lines
 * to a scrolling text view and can also write them to the log.
 */
package com.fenlaria.sport.view.fragment

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.appcompat.app.AlertDialog
import com.blankj.utilcode.util.NotificationUtils
import com.fenlaria.sport.config.network.H5Pages
import com.fenlaria.sport.databinding.FragmentTestBinding
import com.fenlaria.sport.persistence.DeviceInfoDB
import com.fenlaria.watchsdk.persistence.entity.MobileStepCount
import com.fenlaria.sport.persistence.entity.DeviceRecord
import com.fenlaria.sport.persistence.entity.LogRecord
import com.fenlaria.sport.persistence.entity.WeighingRemindLog
import com.fenlaria.sport.utils.MyNotificationManager
import com.fenlaria.sport.utils.MyRouteUtil
import com.fenlaria.sport.view.activity.ScanCodeActivity
import com.fenlaria.sport.view.widget.NotifySettingsDialog
import com.fenlaria.watchsdk.persistence.entity.HeartRateRecord
import com.fenlaria.watchsdk.persistence.entity.SleepRecord
import com.fenlaria.watchsdk.persistence.entity.SportsRecord
import com.fenlaria.watchsdk.persistence.entity.StepsDetailRecord
import com.fenlaria.watchsdk.persistence.entity.StepsRecord
import com.pelririx.base.ui.fragment.LazyFragment
import im.dino.dbinspector.activities.DbInspectorActivity
import im.dino.dbinspector.adapters.EntityHolder
import java.util.Date

open class KotlinTestFragment : LazyFragment() {

    private lateinit var binding: FragmentTestBinding

    /**
     * The launcher is created as a property initializer because registerForActivityResult must be
     * called before the fragment is created. The contract opens ScanCodeActivity, and parseResult
     * reads the "RESULT" extra without checking resultCode. When the intent or the extra is
     * missing, for example after a cancelled scan, the callback prints an empty message.
     */
    val getContent: ActivityResultLauncher<Any?> = registerForActivityResult(object : ActivityResultContract<Any?, String?>(){

        override fun createIntent(context: Context, input: Any?): Intent {
            return Intent(context, ScanCodeActivity::class.java)
        }

        override fun parseResult(resultCode: Int, intent: Intent?): String {
               val result = intent?.getStringExtra("RESULT") ?: ""
            return result
        }

    }) { uri ->
        showText("$uri")
    }

    override fun onCreateFragmentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding is lateinit and is set only here, so showText and addButton would throw if they
        // were called before the view exists.
        binding = FragmentTestBinding.inflate(inflater!!)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnHttpGo.setOnClickListener {
            // The predicate `it <= ' '` strips spaces and control characters. If nothing is left,
            // the field's hint becomes the URL, so a blank field routes to the hint text.
            val url = binding.etHttpUrl.text.toString().trim { it <= ' ' }.ifEmpty {
                binding.etHttpUrl.hint.toString()
            }
            MyRouteUtil.with(this).url(url).go()
            Toast.makeText(requireContext(), url, Toast.LENGTH_SHORT).show()
        }

        // The order of the addButton calls inside addButtons is the order the buttons appear on
        // screen.
        addButtons()
    }

    protected open fun addButtons() {
        addButton("查看数据库") {
            // Register the entities shown by the database inspector
            EntityHolder.getInstance().apply {
                register("steps_detail", StepsDetailRecord::class.java)
                register("sleep", SleepRecord::class.java)
                // Two names, body_temperature and heart_rate, are registered with the same
                // HeartRateRecord class.
                register("body_temperature", HeartRateRecord::class.java)
                register("heart_rate", HeartRateRecord::class.java)
                register("sports", SportsRecord::class.java)
                register("steps", StepsRecord::class.java)
                register("device", DeviceRecord::class.java)
                register("mobilestepcount", MobileStepCount::class.java)
                register("deviceinfodb", DeviceInfoDB::class.java)
                register("weighingRemindLog", WeighingRemindLog::class.java)
                register("log", LogRecord::class.java)
            }
            startActivity(Intent(context, DbInspectorActivity::class.java))
        }

        addButton("域名配置") {
            val configEditText = EditText(context)
            // The editor is prefilled with the current H5_BASE. The positive button only reassigns
            // that field in memory, and nothing is persisted here.
            configEditText.setText( H5Pages.H5_BASE)
            AlertDialog.Builder(requireContext())
                .setTitle("配置链接")
                .setView(configEditText)
                .setPositiveButton("确定") { it, i ->
                    H5Pages.H5_BASE = configEditText.text.toString()
                    Toast.makeText(context, "配置成功，仅本次启动有效", Toast.LENGTH_SHORT).show()
                    it.dismiss()
                }.show()
        }

        addButton("打开通知弹窗") {
            NotifySettingsDialog(context).show()
        }

        addButton("检查通知权限") {
            val enabled = NotificationUtils.areNotificationsEnabled()
            showText("通知权限 $enabled")
            if (!enabled) {
                // Settings are opened only when notifications are off and the API level is 26 or
                // higher. On older devices the button only prints the status.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    MyNotificationManager.launchNotificationSettings(context)
                }
            }
        }

        addButton("打开扫码界面") {
            // The input is null because createIntent ignores it.
            getContent.launch(null)
        }
    }

    protected open fun showText(text: String, console: Boolean = true, append: Boolean = true) {
        val result = binding.result
        val sv = binding.scrollviewContent
        if (append) {
            // Append mode prefixes each line with Date().toString(). Replace mode sets the bare
            // text with no timestamp.
            result.append("${Date()}:$text\n")
        } else {
            result.text = text
        }

        // The scroll is posted so that it runs after layout has measured the new text. Calling
        // fullScroll directly could stop at the old bottom.
        sv.post {
            sv.fullScroll(View.FOCUS_DOWN)
        }
        if (console) {
            Log.d(TAG, "showText: $text")
        }
    }

    protected open fun addButton(title: String, listener: View.OnClickListener) {
        // Each call creates a new Button and adds it to llBtns, so calling addButtons twice would
        // duplicate every button.
        Button(context).apply {
            binding.llBtns.addView(this)
            text = title
            setOnClickListener(listener)
        }
    }

    companion object {
        /**
         * The fragment is given an empty arguments Bundle.
         */
        fun newInstance() = KotlinTestFragment().apply {
            arguments = Bundle()
        }

        private const val TAG = "KotlinTestFragment"
    }
}
