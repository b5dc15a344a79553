/*
 * Abstract description of a growth experiment: how to create it, whether it may run, which AB
 * config and group names target it, and which notification and message ids it subscribes to.
 */
package com.yy.appbase.growth

import com.yy.appbase.abtest.ABConfig

abstract class AbsExperimentCreator {
    abstract fun createExperiment(): AbsExperiment
    abstract fun precondition(): Boolean
    abstract fun targetABGroup(): Pair<ABConfig<*>, Array<String>>?
    abstract fun subscribeNotification(): List<Int>?
    abstract fun subscribeMessage(): List<Int>?
    abstract fun isAppSupport(): Boolean
}
