/*
 * Class annotation that lists message and notification ids as strings.
 */
package com.yy.hiyo.annotations

@Target(AnnotationTarget.CLASS)
annotation class GrowthExperimentCreator(val msgIds: Array<String>, val notificationIds: Array<String>)
