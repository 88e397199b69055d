/**
 * Outputs as u whatever setValue last stored, ignoring w and y; Reset returns it to 0.
 */
class ManualController extends AbstractController //nastav hodnotu u
{
	float m_fValue;

	ManualController()
	{
		super();
		m_fValue = 0;
	}

	public void Reset()
	{
		super.Reset();
		m_fValue = 0;
	}

	public void setValue(float Value)
	{
		m_fValue = Value;
	}

	public float getU()
	{
		return m_fValue;
	}
};
