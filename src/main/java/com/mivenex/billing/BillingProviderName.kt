/*
 * Chooses which branch BillingFactory.create takes.
 */
package com.mivenex.billing

enum class BillingProviderName {
  GOOGLE, APPCOINS
}
