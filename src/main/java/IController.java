//===========================================================
// I regulator
//===========================================================
class IController extends AbstractController
{
	float m_fTi;			// Casova konstanta integrace
	float m_fSuma;			// Soucet e (regulacna odchylka)

	IController()
	{
		// With Ti 9999 the gain 1/Ti is about 0.0001, so the output starts near zero.
		m_fTi = 9999;
		m_fSuma = 0;
	}
//--------------------------------------------------------
// Funkce nastavi vsechny vnitrni stavy regulatoru na vychozi hodnoty
	public void Reset()
	{
		super.Reset();

		m_fTi = 9999;
		m_fSuma = 0;
	}
//--------------------------------------------------------
// Funkce nastavi casovou konstantu regulatoru
	public void setTi(float Ti)
	{
		// Ti 0 makes getU return NaN or infinity.
		m_fTi = Ti;
	}
//--------------------------------------------------------
	public float getU()				 // Vrati aktualni akcni zasah I regulatoru
	{
		float fe = m_fW - m_fY;			// Regulacni odchylka
		// Every call adds e·dT once more, so call getU exactly once per step.
		m_fSuma += fe * m_fdT;
		return (1/m_fTi)*m_fSuma;
	}

} // END OF I_Contoller
