package modules

import androidx.fragment.app.Fragment

/**
 * A home-page module listing companies; MultiKindCallback kind 6 opens the tapped company's details from it
 * through its host activity.
 */
class CompanyModuleFragment : Fragment()
