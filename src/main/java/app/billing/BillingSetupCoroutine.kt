/*
 * Hands the billing service to BillingService.processAfterSetup; invoke first builds a copy around
 * the same service through create, which does not keep the scope.
 */
package app.billing

import kotlinx.coroutines.CoroutineScope

class BillingSetupCoroutine(private val bs: BillingService) {

    public fun create(s: CoroutineScope): BillingSetupCoroutine = BillingSetupCoroutine(bs)

    suspend public fun invoke(s: CoroutineScope) = create(s).invokeSuspend()

    suspend public fun invokeSuspend() {
        BillingService.processAfterSetup(bs)
    }
}
