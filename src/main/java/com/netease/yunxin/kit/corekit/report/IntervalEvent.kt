/*
 * Tracks a timed event made of named steps, kept in the order they were first begun. beginStep
 * creates or reuses a step. setResult passes the outcome to the newest step and then to
 * TimeConsumingOperation. toMap adds each step's map, with its position, to the parent's output.
 */
package com.netease.yunxin.kit.corekit.report

class IntervalEvent(eventId:String, priority:EventPriority = EventPriority.NORMAL) : TimeConsumingOperation(),Event {


    override val eventId: String = eventId
    override val priority: EventPriority = priority

    /**
     * 用户存储当前事件包含的步骤
     */
    private var steps = linkedMapOf<String, IntervalStep>()

    /**
     * 开始记录步骤
     * @param name 步骤名称
     * @return 如果该步骤已经存在，则返回存在的步骤实体类，否则创建新的步骤
     */
    fun beginStep(name:String) : IntervalStep {
        // Reusing an existing name does not move that step in the linked map, so currentStep stays
        // the most recently created step rather than the most recently begun one.
        return if(steps.containsKey(name)) {
            steps[name]!!
        } else {
            IntervalStep(name).also {
                steps[name] = it
            }
        }
    }

    /**
     * 获取当前活跃的步骤，步骤是按照开始的先后顺序排列的，当前步骤为
     * [steps]中的最后一项
     */
    fun currentStep() :IntervalStep? {
        return steps.values.lastOrNull()
    }

    /**
     * 获取事件中的某个步骤
     */
    fun getStep(name: String) :IntervalStep? {
        return steps[name]
    }

    /**
     * 重写[setResult]，设置步骤返回结果（该方法只设置最后一个步骤的参数）
     */
    override fun setResult(code: Int, response: String?, message: String?, time: Long): TimeConsumingOperation {
        // If no step exists yet, only the parent result is set.
        currentStep()?.setResult(code,response,message,time)
        return super.setResult(code, response, message, time)
    }

    /**
     * 实现事件数据输出
     */
    override fun toMap(): Map<String, Any> {
       val data = super.toMap().toMutableMap()
        if(steps.values.isNotEmpty()) {
            // Indexes start at 0 in creation order. With three steps A, B, C, each map gets index
            // 0, 1, 2. The "steps" key is left out when there are none.
            data["steps"] = steps.values.mapIndexed { index, intervalStep ->
                intervalStep.toMap().apply {
                    put("index",index)
                }
            }.toList()
        }
        return data
    }
}
