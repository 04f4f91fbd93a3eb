/*
 * Abstract component type that builds its output by calling the subclass's C0 and turns the result
 * into a resolve output. s0 runs A0, optionally inside a Tracer section and with timed trace
 * events, then wraps the returned mounter (or an EmptyNode) and attaches the delegate and
 * children. Most inherited hooks are made final, so subclasses can only supply C0.
 */
package com.facebook.talsabex

import android.content.Context
import debug.TraceDispatcher
import debug.TraceDuration
import debug.TraceEvent
import debug.TraceSubscriber
import equivalence.EquivalenceUtils
import app.layout.ComponentHolder
import resolve.EmptyNode
import app.layout.LayoutListener
import resolve.ParentInfo
import resolve.RenderOutput
import resolve.ResolveOutput
import resolve.ScopedComponentInfo
import resolve.Tracer

/**
 * A component that resolves to the component built by [C0].
 */
abstract class z_2 : f_2() {
  /**
   * Called once per A0 with a fresh ComponentHolder; a null return makes s0 produce an EmptyNode.
   */
  abstract fun C0(componentHolder: ComponentHolder): f_2?

  final override fun g0(): Boolean = false

  /**
   * These overrides only delegate to super; making them final stops subclasses from changing them.
   */
  final override fun w(): f_2.d_2 = super.w()

  final override fun q0(context: Context): Any = super.q0(context)

  final override fun A(): String = super.A()

  final override fun l(): Boolean = false

  final override fun j0(): f_2 {
    return super.j0()
  }

  final override fun s0(
    resolveContext: LayoutListener,
    scopedComponentInfo: ScopedComponentInfo,
    widthSpec: Int,
    heightSpec: Int,
    parentInfo: ParentInfo?
  ): ResolveOutput {
    val c: g_2 = scopedComponentInfo.componentContext()
    val traceEvents = TraceDispatcher
    // Every path renders through A0 inside a Tracer section. Timing is measured and an event built
    // only when some subscriber matches "Talsabex.Resolve.ComponentRendered" or "*".
    val mounterWithTraceEnabled: RenderOutput =
      if (traceEvents.listeners().isEmpty()) {
        val isTracing = Tracer.isTracing()
        if (isTracing) {
          Tracer.beginSection("render:" + A())
        }
        try {
          A0(resolveContext, c, widthSpec, heightSpec)
        } finally {
          if (isTracing) {
            Tracer.endSection()
          }
        }
      } else {
        // Matching is by exact string only: a pattern list must contain the event name or the
        // literal "*".
        val traceListenersWithKeyPatterns: List<TraceSubscriber> =
          traceEvents
            .listeners()
            .filter { it: TraceSubscriber ->
              it.patterns().contains("Talsabex.Resolve.ComponentRendered") ||
                it.patterns().contains("*")
            }
        // When no listener matches, the else branch renders exactly as the no-listener path does,
        // with no event.
        if (traceListenersWithKeyPatterns.isNotEmpty()) {
          val attributes: MutableMap<String, String> = LinkedHashMap()
          attributes["component"] = A()
          attributes["name"] = A()

          // Wall-clock milliseconds become the event's start time, and the nanoTime difference is
          // passed to TraceDuration.of for the duration.
          val outerStartTime = System.currentTimeMillis()
          val startRenderTime = System.nanoTime()
          TraceDispatcher.TraceAttributes(attributes)
          val isTracing = Tracer.isTracing()
          if (isTracing) {
            Tracer.beginSection("render:" + A())
          }
          val result: RenderOutput =
            try {
              A0(resolveContext, c, widthSpec, heightSpec)
            } finally {
              if (isTracing) {
                Tracer.endSection()
              }
            }

          val renderResolveEndTime: Long = System.nanoTime()
          val eventName: String =
            "Talsabex.Resolve.ComponentRendered"
          // The event key is the string form of resolveContext.id(), and both "component" and
          // "name" attributes carry A().
          val componentKey: String = resolveContext.id().toString()
          val duration: Long =
            TraceDuration.of(renderResolveEndTime - startRenderTime)
          val traceContext =
            TraceEvent(
              startTime = outerStartTime,
              duration = duration,
              eventName = eventName,
              key = componentKey,
              params = attributes
            )
          // Each matching listener gets the same event synchronously after rendering; if A0
          // throws, the finally only closes the section and no event is sent.
          for (listener: TraceSubscriber in traceListenersWithKeyPatterns) {
            listener.onEvent(traceContext)
          }
          result
        } else {
          val isTracing = Tracer.isTracing()
          if (isTracing) {
            Tracer.beginSection("render:" + A())
          }
          try {
            A0(resolveContext, c, widthSpec, heightSpec)
          } finally {
            if (isTracing) {
              Tracer.endSection()
            }
          }
        }
      }
    // A null mounter becomes an EmptyNode; a0_2.a is skipped only when a0_2.n returns null, and
    // then the output holds null.
    val resultMounter = mounterWithTraceEnabled.mounter
    val resolvedMounter: H_2? =
      if (resultMounter != null) {
        a0_2.n(resolveContext, c, resultMounter)
      } else {
        EmptyNode()
      }
    if (resolvedMounter != null) {
      a0_2.a(
        mounterWithTraceEnabled.delegate,
        mounterWithTraceEnabled.children,
        resolvedMounter
      )
    }
    return ResolveOutput(resolvedMounter, null)
  }

  /**
   * Uses a new holder per call; its listener is cleared as soon as C0 returns, and the delegate
   * and children are read after that.
   */
  fun A0(
    resolveContext: LayoutListener,
    c: g_2,
    widthSpec: Int,
    heightSpec: Int
  ): RenderOutput {
    val componentHolder = ComponentHolder(c, resolveContext)
    val layoutFrom = C0(componentHolder)
    componentHolder.clearListener()
    return RenderOutput(
      layoutFrom,
      componentHolder.delegate,
      componentHolder.children
    )
  }

  final override fun X(other: f_2?): Boolean {
    return super.X(other)
  }

  /**
   * Identity and then class equality are checked first; two instances of the same class with equal
   * u() values count as equal without the deeper EquivalenceUtils comparison.
   */
  final override fun W(other: f_2?): Boolean {
    if (this === other) {
      return true
    }
    if (other == null || this::class != other::class) {
      return false
    }
    return if (u() == other.u()) {
      true
    } else {
      EquivalenceUtils.areEquivalent(this, other)
    }
  }

  /**
   * A non-null argument that is not an f_2 throws ClassCastException; others go to X, which defers
   * to super.X rather than W.
   */
  override fun x(other: Any?): Boolean {
    return X(other as f_2?)
  }

  final override fun z0(
    previous: f_2,
    previousComponentContext: f0_2?,
    next: f_2,
    nextComponentContext: f0_2?
  ): Boolean {
    return super.z0(
      previous,
      previousComponentContext,
      next,
      nextComponentContext
    )
  }

  companion object
}
