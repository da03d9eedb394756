/*
 * Renders lists of shapes on its own surface and forwards every touch to a scale detector and a
 * gesture detector. Callers push lists into figuresBehaviourSubject. Once the surface is created,
 * a subscription draws each list on a computation thread, and that subscription is disposed when
 * the surface is destroyed. Because a BehaviorSubject replays its latest value, a list pushed
 * before the surface exists is drawn as soon as the surface is created, and again whenever the
 * surface is recreated.
 */
package app.figures

import android.content.Context
import android.graphics.Color
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.SurfaceHolder
import android.view.SurfaceView
import app.floorplan.shape.Shape
import io.reactivex.BackpressureStrategy
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import sync.SyncMarker

class FiguresSurfaceView(
	context: Context?,
	scaleListener: ScaleGestureDetector.SimpleOnScaleGestureListener,
	gestureListener: GestureDetector.SimpleOnGestureListener
) : SurfaceView(context), SurfaceHolder.Callback {
	private val scaleDetector =
		ScaleGestureDetector(context, scaleListener)
	private val gestureDetector = GestureDetector(context, gestureListener)
	var disposableFiguresObserver : Disposable? = null
	var figuresBehaviourSubject : BehaviorSubject<List<Shape>> = BehaviorSubject.create()

	private val drawQueue = SyncMarker()

	companion object {
		const val NO_FIGURE_ID = 0
	}

	init {
		holder.addCallback(this)
	}

	override fun onTouchEvent(event: MotionEvent?): Boolean {
		scaleDetector.onTouchEvent(event)
		gestureDetector.onTouchEvent(event)
		// Returning true claims every touch stream, so the detectors keep getting the later events
		// of a gesture.
		return true
	}

	override fun surfaceCreated(holder: SurfaceHolder) {
		// With subscribeOn and no observeOn, draw runs on the computation thread rather than the
		// main thread, which SurfaceView allows for lockCanvas.
		disposableFiguresObserver = figuresBehaviourSubject
			.subscribeOn(Schedulers.computation())
			.toFlowable(BackpressureStrategy.LATEST)
			.subscribe { figures -> draw(holder, figures) }
	}

	/** Draws the figures on a white plan; a surface that is not ready yet is skipped. */
	private fun draw(holder: SurfaceHolder, figures: List<Shape>) {
		val canvas = holder.lockCanvas() ?: return
		canvas.drawColor(Color.WHITE)
		figures.forEach { it.draw(canvas) }
		holder.unlockCanvasAndPost(canvas)
	}

	override fun surfaceChanged(
		holder: SurfaceHolder,
		format: Int,
		width: Int,
		height: Int
	) {
	}

	override fun surfaceDestroyed(holder: SurfaceHolder) {
		holder.surface.release()
		// Stops drawing once the surface is gone; a later surfaceCreated subscribes anew and
		// repaints the latest list.
		disposableFiguresObserver?.dispose()
	}

}
