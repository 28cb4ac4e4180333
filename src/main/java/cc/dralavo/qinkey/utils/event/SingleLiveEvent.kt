package cc.dralavo.qinkey.utils.event

import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

class SingleLiveEvent<T> : MutableLiveData<T>() {
    // 声明一个原子类型的布尔变量，用于表示是否有待处理的通知
    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        if (hasActiveObservers()) {
            Log.w("SingleLiveEvent", "Multiple observers registered but only one will be notified of changes.")
        }
        // 只有存在待处理的通知时才分发给观察者
        super.observe(owner) { value ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(value)
            }
        }
    }

    override fun setValue(value: T?) {
        // Raised before super.setValue dispatches, so a wrapper sees it; the first wrapper to
        // clear it wins, and other observers skip that value.
        pending.set(true)
        super.setValue(value)
    }
}
